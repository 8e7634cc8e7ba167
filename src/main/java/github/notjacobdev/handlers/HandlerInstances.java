/*
 * Creates one of each handler when constructed and hands out that same object for a HandlerType
 * key, so all callers share its state. To use handler-specific members, callers must cast the
 * returned Handler.
 */
package github.notjacobdev.handlers;

public class HandlerInstances{

    private ArenaHandler aHandler = new ArenaHandler();
    private FileHandler fHandler = new FileHandler();
    private InstanceHandler iHandler = new InstanceHandler();
    private PlayerHandler pHandler = new PlayerHandler();
    private PoolHandler poHandler = new PoolHandler();
    private QueryHandler qHandler = new QueryHandler();
    private Text text = new Text();
    private TypeHandler tHandler = new TypeHandler();
    private GuiHandler gHandler = new GuiHandler();
    
    public Handler fromEnum(HandlerType h) {
        switch (h) {
        case Arena:
            return aHandler;

        case File:
            return fHandler;
            
        case Instance:
            return iHandler;
            
        case Player:
            return pHandler;
            
        case Pool:
            return poHandler;
            
        case Query:
            return qHandler;
            
        case Text:
            return text;
            
        case Type:
            return tHandler;
            
        case Gui:
            return gHandler;

        // Reached only by a HandlerType constant that has no case above; a null h throws
        // NullPointerException at the switch instead.
        default:
            return null;
            
        }
    }
}
