/*
 * Lifecycle phase that stops Startable components, the counterpart of the start phase, turning a
 * StoppingException into a PhaseExecutionException.
 */
package org.codehaus.plexus.personality.plexus.lifecycle.phase;

import org.codehaus.plexus.classworlds.realm.ClassRealm;
import org.codehaus.plexus.component.manager.ComponentManager;
import org.codehaus.plexus.lifecycle.phase.AbstractPhase;

public class StopPhase
    extends AbstractPhase
{
    @Override
    public void execute( Object object, ComponentManager componentManager, ClassRealm containerRealm )
        throws PhaseExecutionException
    {
        // The same Startable check as the start phase is used because stop is called on that type;
        // objects without it are skipped silently.
        if ( object instanceof Startable )
        {
            try
            {
                ((Startable) object).stop();
            }
            catch( StoppingException e )
            {
                throw new PhaseExecutionException( "Error stopping component", e );
            }
        }
    }
}
