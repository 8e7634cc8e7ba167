/*
 * Holds the pending duel queries in a public list that callers use directly.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.objects.DuelQuery;

import java.util.ArrayList;
import java.util.Collection;

public class QueryHandler extends Handler{

    public Collection<DuelQuery> querymap = new ArrayList<>();
}
