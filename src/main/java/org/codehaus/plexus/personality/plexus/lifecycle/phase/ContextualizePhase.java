/*
 * Lifecycle phase that hands the container's context to components implementing Contextualizable.
 * While contextualize runs, the container's lookup realm is switched to the given realm and then
 * put back. A ContextException is rethrown as PhaseExecutionException, and other objects pass
 * through untouched.
 */
package org.codehaus.plexus.personality.plexus.lifecycle.phase;

import org.codehaus.plexus.classworlds.realm.ClassRealm;
import org.codehaus.plexus.component.manager.ComponentManager;
import org.codehaus.plexus.context.Context;
import org.codehaus.plexus.context.ContextException;
import org.codehaus.plexus.lifecycle.phase.AbstractPhase;

public class ContextualizePhase
    extends AbstractPhase
{
    @Override
    public void execute( Object object, ComponentManager componentManager, ClassRealm containerRealm )
        throws PhaseExecutionException
    {
        if ( object instanceof Contextualizable )
        {
            Context context = componentManager.getContainer().getContext();

            // setLookupRealm returns the previous realm, which is kept so the finally block can
            // restore it even when contextualize throws.
            ClassRealm oldRealm = componentManager.getContainer().setLookupRealm( containerRealm );

            try
            {
                ( (Contextualizable) object ).contextualize( context );
            }
            catch ( ContextException e )
            {
                throw new PhaseExecutionException( "Unable to contextualize component", e );
            }
            finally
            {
                componentManager.getContainer().setLookupRealm( oldRealm );
            }
        }
    }
}
