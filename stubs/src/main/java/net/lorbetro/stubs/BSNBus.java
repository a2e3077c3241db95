// Stand-in for the patient's BSN bus of the management system (not in this project); see README.md.
package net.lorbetro.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;

import net.lorbetro.bsn.BSNInterface;
import net.lorbetro.bsn.BSNReceiverInterface;
import net.lorbetro.bsn.PumpInterface;

/**
 * Stand-in for the patient's BSN bus of the management system, which is not part of this project.
 * It binds itself as patient_BSNBus, prints what the sensor windows send, and carries out the
 * commands typed on its input: "rate NAME MS", "value NAME" and "inject NAME AMOUNT".
 */
public class BSNBus extends UnicastRemoteObject implements BSNReceiverInterface {

	private static final long serialVersionUID = 1L;

	protected BSNBus() throws RemoteException {
	}

	public void value(String type, String name, int value, int rate) {
		System.out.println("value "+type+" "+name+" "+value+" rate "+rate);
	}

	public void heartbeat(String type, String name, int rate) {
		System.out.println("heartbeat "+type+" "+name+" rate "+rate);
	}

	public static void main(String[] args) throws IOException {
		String patient = args.length > 0 ? args[0] : "Demo";
		Registry registry;
		try {
			registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
		} catch (ExportException e) { // a registry is already running
			registry = LocateRegistry.getRegistry();
		}
		registry.rebind(patient+"_BSNBus", new BSNBus());
		System.out.println(patient+"_BSNBus ready");

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] word = line.trim().split("\\s+");
			try {
				if (word[0].equals("rate") && word.length == 3) {
					BSNInterface bsn = (BSNInterface) registry.lookup(patient+"_"+word[1]);
					bsn.setBsnRate(Integer.parseInt(word[2]));
					System.out.println(word[1]+" rate "+bsn.getBsnRate()+" value "+bsn.getBsnValue());
				} else if (word[0].equals("value") && word.length == 2) {
					BSNInterface bsn = (BSNInterface) registry.lookup(patient+"_"+word[1]);
					System.out.println(word[1]+" value "+bsn.getBsnValue()+" rate "+bsn.getBsnRate());
				} else if (word[0].equals("inject") && word.length == 3) {
					((PumpInterface) registry.lookup(patient+"_"+word[1])).inject(Integer.parseInt(word[2]));
					System.out.println(word[1]+" injected "+word[2]);
				} else if (word[0].length() > 0) {
					System.out.println("commands: rate NAME MS, value NAME, inject NAME AMOUNT");
				}
			} catch (NotBoundException e) {
				System.out.println(word[1]+" is not bound");
			} catch (NumberFormatException e) {
				System.out.println("not a number: "+e.getMessage());
			} catch (ClassCastException e) {
				System.out.println(word[1]+" does not take "+word[0]);
			} catch (RemoteException e) {
				System.out.println(word[1]+" failed: "+e.getMessage());
			}
		}
	}
}
