/*
 * Remote callbacks a device uses to report a value with its send interval, and to send periodic
 * heartbeats.
 */
package net.lorbetro.bsn;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface BSNReceiverInterface extends Remote {

	void value(String type, String name, int value, int rate) throws RemoteException ;

	void heartbeat(String type, String name, int rate) throws RemoteException ;

}
