// Stand-in for Epic Fight's VisibleMatrix4f.
package maninthehouse.epicfight.utils.math;

public class VisibleMatrix4f {}
