/*
 * Remote operations of a device window: set or read its send interval in milliseconds, and read
 * its current value.
 */
package net.lorbetro.bsn;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface BSNInterface extends Remote {

	void setBsnRate(int bsn_time) throws RemoteException ;
	
	int getBsnRate() throws RemoteException ;

	int getBsnValue() throws RemoteException ;

}
