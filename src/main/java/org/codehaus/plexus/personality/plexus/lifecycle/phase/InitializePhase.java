/*
 * Lifecycle phase that calls initialize on components implementing Initializable and skips all
 * others. An InitializationException is wrapped in PhaseExecutionException with the original as
 * its cause.
 */
package org.codehaus.plexus.personality.plexus.lifecycle.phase;

import org.codehaus.plexus.classworlds.realm.ClassRealm;
import org.codehaus.plexus.component.manager.ComponentManager;
import org.codehaus.plexus.lifecycle.phase.AbstractPhase;

public class InitializePhase 
    extends AbstractPhase
{
    @Override
    public void execute( Object object, ComponentManager componentManager, ClassRealm containerRealm )
        throws PhaseExecutionException
    {
        if ( object instanceof Initializable )
        {
            // Unlike the contextualize phase, no lookup realm is switched here, so containerRealm
            // is ignored.
            try
            {
                ((Initializable) object).initialize();
            }
            catch( InitializationException e )
            {
                throw new PhaseExecutionException( "Error initialising component", e );
            }
        }
    }
}
