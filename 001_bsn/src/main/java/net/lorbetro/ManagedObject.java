package net.lorbetro;

/**
 * A managed object: what an adaptor's create operations return and its
 * instance operations receive.
 */
public interface ManagedObject
{
}
