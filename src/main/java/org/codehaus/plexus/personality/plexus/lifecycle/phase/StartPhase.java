/*
 * Lifecycle phase that starts components implementing Startable and leaves other objects alone; a
 * StartingException becomes a PhaseExecutionException carrying it as cause.
 */
package org.codehaus.plexus.personality.plexus.lifecycle.phase;

import org.codehaus.plexus.classworlds.realm.ClassRealm;
import org.codehaus.plexus.component.manager.ComponentManager;
import org.codehaus.plexus.lifecycle.phase.AbstractPhase;

public class StartPhase 
    extends AbstractPhase
{
    @Override
    public void execute( Object object, ComponentManager componentManager, ClassRealm containerRealm )
        throws PhaseExecutionException
    {
        if ( object instanceof Startable )
        {
            // componentManager and containerRealm are not used; only the component itself is
            // touched.
            try
            {
                ((Startable) object).start();
            }
            catch( StartingException e )
            {
                throw new PhaseExecutionException( "Error starting component", e );
            }
        }
    }
}
