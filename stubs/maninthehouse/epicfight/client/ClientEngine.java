// Stand-in for Epic Fight's ClientEngine: battle mode as the host sets it.
package maninthehouse.epicfight.client;

public class ClientEngine {
    public static ClientEngine INSTANCE;
    public boolean battleMode;

    public ClientEngine() { INSTANCE = this; }
    public boolean isBattleMode() { return battleMode; }
}
