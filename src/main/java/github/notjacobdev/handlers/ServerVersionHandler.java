/*
 * Chooses the Spigot or the Paper versions of the teleport and title helpers for the running
 * server.
 */
package github.notjacobdev.handlers;

import github.notjacobdev.enums.SupportedServerVersion;
import github.notjacobdev.impl.TeleportHandler;
import github.notjacobdev.impl.TitleUtil;
import github.notjacobdev.paper.TeleportPaper;
import github.notjacobdev.paper.TitleUtilPaper;
import github.notjacobdev.spigot.TeleportSpigot;
import github.notjacobdev.spigot.TitleUtilSpigot;

public class ServerVersionHandler {
    
    private TeleportHandler tpHandler;
    private TitleUtil tUtil;
    
    /**
     * Must run before the getters, which return null until SPIGOT or PAPER is selected; any other
     * value leaves both fields as they were.
     */
    public void selectHandler(SupportedServerVersion currentVer) {
        switch(currentVer) {
            
        case SPIGOT: 
            tpHandler = new TeleportSpigot();
            tUtil = new TitleUtilSpigot();
            break;
            
        case PAPER: 
            tpHandler = new TeleportPaper();
            tUtil = new TitleUtilPaper();
            break; 

        default: 
            break;

        }
    }
    public TeleportHandler getTeleport() {
        return tpHandler;
    }
    public TitleUtil getTitle() {
        return tUtil;
    }
}
