package com.mivorio.dev706873.app765639;

/**
 * Keep the number of instances to a minimum via a shared instance.
 */
public final class SharedInstance
{
    private SharedInstance()
    {

    }

    /**
     * The instance is created on first access to this holder, and class initialisation guarantees
     * it happens once.
     */
    static final class InstanceHolder
    {
		public static final SharedInstance instance = new SharedInstance();
	}
}
