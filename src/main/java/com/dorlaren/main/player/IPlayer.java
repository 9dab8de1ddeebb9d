/*
 * Player control contract shared by the in-process PlayerServiceBinder and the cross-process
 * PlayerProxy, with PlayerStub.asInterface choosing between them for a given IBinder. Each method
 * may throw RemoteException when the call crosses a process.
 */
package com.dorlaren.main.player;

import android.os.IInterface;
import android.os.RemoteException;

import com.dorlaren.main.service.DownloadMusic;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;

public interface IPlayer extends IInterface {
	public void pause() throws RemoteException;

	public void playAt(int i) throws RemoteException;

	public void onDownloadProgress(DownloadMusic m) throws RemoteException;

	public void setChapter(Chapter c) throws RemoteException;

	public void stop() throws RemoteException;

	public boolean isPlaying() throws RemoteException;

	public void resume() throws RemoteException;

	public void release() throws RemoteException;

	public int getCurrentIndex() throws RemoteException;

	public Music getCurrentMusic() throws RemoteException;

	public int getPosition() throws RemoteException;

	/**
	 * next and previous return the playlist index after wrapping, not a status code.
	 */
	public int next() throws RemoteException;

	public int previous() throws RemoteException;

	public void onNetworkError() throws RemoteException;

	public boolean isDownloading() throws RemoteException;
}
