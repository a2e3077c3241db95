/*
 * Client-side proxy that forwards the three BSNInterface calls to a remote window receiver through
 * its RemoteRef. The static initializer chooses the call style once, when the class loads. If
 * RemoteRef has the reflective invoke, each call passes a Method and its hash; otherwise each call
 * runs newCall, invoke and done, with an operation index and the interface hash. Both styles must
 * agree with the skeleton's table order and hashes. Runtime and remote exceptions propagate
 * unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package net.lorbetro.bsn;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class BSN$BSNWindowReceiver_Stub extends RemoteStub
    implements BSNInterface, Remote
{
    /**
     * Sent with every index-based call; the skeleton rejects the call if its own value differs.
     */
    private static final long interfaceHash = 1401772045902988660L;
    private static final Operation operations[] = new Operation[] {
        new Operation("int getBsnRate()"), new Operation("int getBsnValue()"), new Operation("void setBsnRate(int)")
    };
    private static final long serialVersionUID = 2L;
    /**
     * Set by the static initializer and never changed afterwards, so every call on every stub uses
     * the same invocation style.
     */
    private static boolean useNewInvoke;
    /**
     * Filled only when useNewInvoke is true; the other branch never reads these Method fields.
     */
    private static Method getBsnRateMethod;
    private static Method getBsnValueMethod;
    private static Method setBsnRateMethod;

    public BSN$BSNWindowReceiver_Stub()
    {
    }

    /**
     * The ref carries every call; all three methods go through it.
     */
    public BSN$BSNWindowReceiver_Stub(RemoteRef ref)
    {
        super(ref);
    }

    public int getBsnRate()
        throws RemoteException
    {
        int result;
        try
        {
            if(useNewInvoke)
            {
                // The argument array is null because getBsnRate takes no parameters; the int
                // result comes back boxed as an Integer.
                Object resultObject = ref.invoke(this, getBsnRateMethod, null, -4148593645416447614L);
                result = ((Integer)resultObject).intValue();
            } else
            {
                // Index 0 is "int getBsnRate()" in the operations table, and the skeleton uses the
                // same index.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                ref.invoke(call);
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally
                {
                    // In a finally block, so the call is released even when reading the result
                    // fails.
                    ref.done(call);
                }
            }
        }
        catch(RuntimeException e)
        {
            // Listed before the general Exception clause so unchecked exceptions are not wrapped.
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Any other checked exception is not declared by the method, so it is wrapped in a
            // RemoteException subtype that callers must already handle.
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return result;
    }

    public int getBsnValue()
        throws RemoteException
    {
        int result;
        try
        {
            if(useNewInvoke)
            {
                Object resultObject = ref.invoke(this, getBsnValueMethod, null, -8230020510755677386L);
                result = ((Integer)resultObject).intValue();
            } else
            {
                // Index 1 selects getBsnValue on the skeleton.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                ref.invoke(call);
                try
                {
                    java.io.ObjectInput in = call.getInputStream();
                    result = in.readInt();
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling return", e);
                }
                finally
                {
                    ref.done(call);
                }
            }
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
        return result;
    }

    public void setBsnRate(int rate)
        throws RemoteException
    {
        try
        {
            if(useNewInvoke)
            {
                Object args[] = new Object[1];
                // The reflective invoke takes an Object array, so the primitive int is boxed.
                args[0] = new Integer(rate);
                ref.invoke(this, setBsnRateMethod, args, -1162477325382977116L);
            } else
            {
                // Index 2 selects setBsnRate; the skeleton reads exactly one int for it.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try
                {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // The argument must be written before invoke sends the call.
                    out.writeInt(rate);
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Probes for invoke(Remote, Method, Object[], long) and, if found, resolves the three interface
     * methods.
     */
    static 
    {
        try
        {
            // the reflective invoke exists only on newer RemoteRef implementations
            Class invokeParams[] = new Class[4];
            invokeParams[0] = Remote.class;
            invokeParams[1] = Method.class;
            invokeParams[2] = Object[].class;
            invokeParams[3] = Long.TYPE;
            RemoteRef.class.getMethod("invoke", invokeParams);
            // Set only once the probe has succeeded; a NoSuchMethodException leaves the stub on
            // newCall.
            useNewInvoke = true;
            Class getBsnRateParams[] = new Class[0];
            getBsnRateMethod = BSNInterface.class.getMethod("getBsnRate", getBsnRateParams);
            Class getBsnValueParams[] = new Class[0];
            getBsnValueMethod = BSNInterface.class.getMethod("getBsnValue", getBsnValueParams);
            Class setBsnRateParams[] = new Class[1];
            // Integer.TYPE is the primitive int class, so the lookup matches setBsnRate(int) and
            // not an Integer overload.
            setBsnRateParams[0] = Integer.TYPE;
            setBsnRateMethod = BSNInterface.class.getMethod("setBsnRate", setBsnRateParams);
        }
        catch(NoSuchMethodException e)
        {
            useNewInvoke = false;
        }
    }
}
