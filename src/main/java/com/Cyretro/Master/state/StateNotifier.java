/*
 * Singleton holding one enabled flag and one listener. setEnabled stores the flag and calls the
 * listener, but only once a listener has been set.
 */
package com.Cyretro.Master.state;

public class StateNotifier
{
    private boolean enabled;

    private StateNotifier(){}

    private static StateNotifier instance = null;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static StateNotifier getInstance()
    {
        if(instance==null)
            instance = new StateNotifier();

        return instance;
    }

    public interface Listener
    {
        void onChanged();
    }

    private Listener listener;

    private void notifyListener()
    {
        listener.onChanged();
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void setEnabled(boolean e)
    {
        // With no listener set, the new value is dropped entirely rather than stored for later.
        if(this.listener!=null)
        {
            this.enabled = e;
            notifyListener();
        }
    }

}
