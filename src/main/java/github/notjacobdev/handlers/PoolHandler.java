/*
 * Holds the arena ObjectPool; the public field and getArenaPool give the same object.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.objects.DuelArena;
import github.notjacobdev.objects.ObjectPool;

public class PoolHandler extends Handler{

    public ObjectPool<DuelArena> arenapool = new ObjectPool<>();

    public ObjectPool<DuelArena> getArenaPool() {
        return arenapool;
    }

}
