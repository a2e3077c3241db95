/*
 * Remote interface with one operation that passes an int amount to a pump.
 */
package net.lorbetro.bsn;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface PumpInterface extends Remote {

	void inject(int value) throws RemoteException;
	
}
