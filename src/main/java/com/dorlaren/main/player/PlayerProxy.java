/*
 * Client-side proxy that turns each IPlayer call into a synchronous Binder transaction. Every
 * method obtains a request and a reply Parcel, writes the interface descriptor, the arguments and
 * a transaction code, then lets readException rethrow any exception the service reported before it
 * reads the result. Both parcels are recycled in finally even when the call fails. The codes and
 * argument layout must match the switch in PlayerStub.onTransact exactly, or calls reach the wrong
 * method.
 */
package com.dorlaren.main.player;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorlaren.main.service.DownloadMusic;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;

class PlayerProxy implements IPlayer {
	/**
	 * Binder of the service process; every transaction goes through it, and asBinder returns it
	 * unchanged.
	 */
	private IBinder remote;

	PlayerProxy(IBinder remote) {
		this.remote = remote;
	}

	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void pause() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The receiving side checks this token with enforceInterface, so it must equal the
			// descriptor PlayerStub attaches.
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			// Code 3 is pause; flags 0 makes the call wait for the reply instead of being one-way.
			remote.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void playAt(int i) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			// The index is written as a raw int with no bounds check; PlayerServiceBinder.playAt
			// wraps an index past the end to 0.
			_data.writeInt(i);
			remote.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void onDownloadProgress(DownloadMusic m) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			// Nullable parcelables are sent as a presence flag: 1 followed by the object, or 0
			// alone. PlayerStub reads them back in the same order.
			if(m != null) {
				_data.writeInt(1);
				m.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			remote.transact(13, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void setChapter(Chapter c) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			// Same flag-then-object layout as onDownloadProgress; null arrives on the service side
			// as a null chapter, which setChapter ignores.
			if(c != null) {
				_data.writeInt(1);
				c.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void stop() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public boolean isPlaying() throws RemoteException {
		boolean _result = false;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
			// Booleans travel as ints, and any non-zero value counts as true, matching the 1 or 0
			// the stub writes.
			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public void resume() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(6, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void release() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(7, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int getCurrentIndex() throws RemoteException {
		int _result = 0;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(8, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public Music getCurrentMusic() throws RemoteException {
		Music _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(9, _data, _reply, 0);
			_reply.readException();
			// The stub writes 0 when the index is outside the playlist, so null here means there
			// is no current track rather than a transport failure.
			if (0 != _reply.readInt())
				_result = Music.CREATOR.createFromParcel(_reply);
			else
				_result = null;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int getPosition() throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			// MediaPlayer position in milliseconds, or the last cached value while the service is
			// preparing a source.
			remote.transact(10, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public int next() throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			// Code 11 runs next() in the service, which may start playback, a download or the
			// end-of-chapter popup before this returns the new index.
			remote.transact(11, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public int previous() throws RemoteException {
		int _result;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(12, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}

		return _result;
	}

	@Override
	public void onNetworkError() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			// Code 14 carries no arguments or result; the service pauses and forgets its current
			// path.
			remote.transact(14, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		
	}

	@Override
	public boolean isDownloading() throws RemoteException {
		boolean _result = false;
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.dorlaren.main.player.IPlayer");
			remote.transact(15, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt() != 0;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}
}
