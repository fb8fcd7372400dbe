package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenId extends IInterface {
	public  abstract  class OpenIdStub extends Binder implements IOpenId {
		
		/**
		 * Cast an IBinder object into an IOpenId interface, generating a proxy if needed.
		 */
		public static IOpenId asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj
					.queryLocalInterface("com.heytap.openid.IOpenID");
			if (((iin != null) && (iin instanceof IOpenId))) {
				return ((IOpenId) iin);
			}
			return new OpenIdProxy(obj);
		}

		static class OpenIdProxy implements IOpenId {
			public  IBinder remote;

			public OpenIdProxy(IBinder obj) {
				remote = obj;
			}

			@Override
			public  IBinder asBinder() {
				return remote;
			}

			/**
			 * Calls transaction 1 of the remote IOpenId service.
			 * <p>
			 * 
			 * @param packageName
			 *            the request caller package name
			 * @param appKey
			 *            the caller's app key
			 * @param ids
			 *            requested id types
			 * @return the string returned by the service
			 */
			public  String getOpenId(String packageName, String appKey,
					String ids) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String result;
				try {
					data.writeInterfaceToken("com.heytap.openid.IOpenID");
					data.writeString(packageName);
					data.writeString(appKey);
					data.writeString(ids);
					remote.transact(1, data, reply, 0);
					reply.readException();
					result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
		}

	}

}
