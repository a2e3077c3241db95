/*
 * Server-side RMI dispatcher for a BSN.BSNWindowReceiver. It resolves each incoming call to one of
 * three operations, either by its index or, when the index is negative, by its method hash. It
 * then reads any int argument from the call, invokes the window receiver and writes back the int
 * result or an empty return. The order of the operation table must match the stub's, so that
 * indexes 0, 1 and 2 name the same methods on both sides.
 */
package net.lorbetro.bsn;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class BSN$BSNWindowReceiver_Skel
    implements Skeleton
{
    /**
     * Must equal the stub's interface hash; when a caller sends an operation index with any other
     * hash, dispatch rejects the call.
     */
    private static final long interfaceHash = 1401772045902988660L;
    private static final Operation operations[] = new Operation[] {
        new Operation("int getBsnRate()"), new Operation("int getBsnValue()"), new Operation("void setBsnRate(int)")
    };

    public Operation[] getOperations()
    {
        // A copy is returned, so callers cannot reorder or replace entries in the shared table.
        return operations.clone();
    }

    public void dispatch(Remote obj, RemoteCall call, int op, long hash)
        throws Exception
    {
        // A negative op means the caller used hash-based invocation; these three hashes are the
        // same values the stub passes to invoke, and each is mapped back to its table index.
        if(op < 0)
        {
            if(hash == -4148593645416447614L)
            {
                op = 0;
            } else
            if(hash == -8230020510755677386L)
            {
                op = 1;
            } else
            if(hash == -1162477325382977116L)
            {
                op = 2;
            } else
            {
                throw new UnmarshalException("invalid method hash");
            }
        } else
        if(hash != interfaceHash)
        {
            throw new SkeletonMismatchException("interface hash mismatch");
        }
        // Throws ClassCastException if the exported object is not a window receiver.
        BSN.BSNWindowReceiver server = (BSN.BSNWindowReceiver)obj;
        switch(op)
        {
        case 0:
        {
            // Neither getter takes arguments, so the input stream is released before calling the
            // server.
            call.releaseInputStream();
            int result = server.getBsnRate();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeInt(result);
                break;
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
        }

        case 1:
        {
            call.releaseInputStream();
            int result = server.getBsnValue();
            try
            {
                java.io.ObjectOutput out = call.getResultStream(true);
                out.writeInt(result);
                break;
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
        }

        case 2:
        {
            int rate;
            try
            {
                java.io.ObjectInput in = call.getInputStream();
                rate = in.readInt();
            }
            catch(IOException e)
            {
                throw new UnmarshalException("error unmarshalling arguments", e);
            }
            finally
            {
                // Runs even when reading the argument fails, so the input stream is always
                // released.
                call.releaseInputStream();
            }
            server.setBsnRate(rate);
            try
            {
                // Asking for the result stream and writing nothing signals a normal return from a
                // void method.
                call.getResultStream(true);
                break;
            }
            catch(IOException e)
            {
                throw new MarshalException("error marshalling return", e);
            }
        }

        default:
            // Reached for any op other than 0, 1 or 2 that arrives with the correct interface
            // hash.
            throw new UnmarshalException("invalid method number");
        }
    }
}
