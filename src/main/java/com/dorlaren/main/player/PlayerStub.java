/*
 * Service-side Binder base for IPlayer. It attaches itself under the interface descriptor, and
 * onTransact decodes each numbered transaction from PlayerProxy. It then calls the matching
 * abstract IPlayer method, which PlayerServiceBinder implements, and writes a no-exception header
 * followed by any result. asInterface lets clients use the same object directly when it lives in
 * their process, and wraps a foreign binder in PlayerProxy otherwise.
 */
package com.dorlaren.main.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dorlaren.main.service.DownloadMusic;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;

public abstract class PlayerStub extends Binder implements IPlayer {
	public PlayerStub() {
		// Registering the descriptor is what lets queryLocalInterface find this object in
		// asInterface.
		attachInterface(this, "com.dorlaren.main.player.IPlayer");
	}

	public static IPlayer asInterface(IBinder obj) {
		if (obj == null)
			return null;

		IInterface iface = obj
				.queryLocalInterface("com.dorlaren.main.player.IPlayer");
		// In-process callers get the stub itself, so calls run as direct method calls with no
		// parceling and arguments are passed by reference.
		if ((iface != null) && (iface instanceof IPlayer)) {
			return ((IPlayer) iface);
		}

		return new PlayerProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel in, Parcel out, int flags)
			throws RemoteException {
		boolean handled;
		// Codes must match PlayerProxy: 1 setChapter, 2 playAt, 3 pause, 4 stop, 5 isPlaying, 6
		// resume, 7 release, 8 getCurrentIndex, 9 getCurrentMusic, 10 getPosition, 11 next, 12
		// previous, 13 onDownloadProgress, 14 onNetworkError, 15 isDownloading.
		switch (code) {
		case 1:
			// Rejects a request whose token is not this descriptor.
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			Chapter chapter;
			// Reads the 1-or-0 presence flag that the proxy writes before a nullable Chapter.
			if (0 != in.readInt())
				chapter = Chapter.CREATOR.createFromParcel(in);
			else
				chapter = null;

			setChapter(chapter);
			out.writeNoException();
			handled = true;
			break;
		case 2:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			playAt(in.readInt());
			out.writeNoException();
			handled = true;
			break;
		case 3:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			pause();
			out.writeNoException();
			handled = true;
			break;
		case 5:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			boolean result = isPlaying();
			// writeNoException must come before the result, since the proxy calls readException
			// before it reads the int.
			out.writeNoException();
			out.writeInt(result ? 1 : 0);
			handled = true;
			break;
		case 13:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			DownloadMusic music;
			if (0 != in.readInt())
				music = (DownloadMusic) DownloadMusic.CREATOR.createFromParcel(in);
			else
				music = null;
			onDownloadProgress(music);
			out.writeNoException();
			handled = true;
			break;
		case 4:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			stop();
			out.writeNoException();
			handled = true;
			break;
		case 6:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			resume();
			out.writeNoException();
			handled = true;
			break;
		case 7:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			release();
			out.writeNoException();
			handled = true;
			break;
		case 8:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			int index = getCurrentIndex();
			out.writeNoException();
			out.writeInt(index);
			handled = true;
			break;
		case 9:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			Music currentMusic = getCurrentMusic();
			out.writeNoException();
			if (currentMusic != null) {
				out.writeInt(1);
				// This object is a reply.
				currentMusic.writeToParcel(out, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				out.writeInt(0);
			}
			handled = true;
			break;
		case 10:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			int position = getPosition();
			out.writeNoException();
			out.writeInt(position);
			handled = true;
			break;
		case 11:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			int next = next();
			out.writeNoException();
			out.writeInt(next);
			handled = true;
			break;
		case 12:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			int previous = previous();
			out.writeNoException();
			out.writeInt(previous);
			handled = true;
			break;
		case 14:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			onNetworkError();
			out.writeNoException();
			handled = true;
			break;
		case 15:
			in.enforceInterface("com.dorlaren.main.player.IPlayer");
			boolean downloading = isDownloading();
			out.writeNoException();
			out.writeInt(downloading ? 1 : 0);
			handled = true;
			break;
		// It replies with the descriptor and needs no interface token.
		case INTERFACE_TRANSACTION:
			out.writeString("com.dorlaren.main.player.IPlayer");
			handled = true;
			break;
		default:
			// Codes this switch does not list go to Binder's default handling, which returns false
			// for codes it does not know.
			handled = super.onTransact(code, in, out, flags);
		}

		return handled;
	}
}
