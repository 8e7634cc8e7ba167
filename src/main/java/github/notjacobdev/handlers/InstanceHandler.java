/*
 * Holds the duel instances in a public list with no accessors; callers use it directly.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.objects.DuelInstance;

import java.util.ArrayList;
import java.util.Collection;

public class InstanceHandler extends Handler{
    
    public Collection<DuelInstance> instancemap = new ArrayList<>();
}
