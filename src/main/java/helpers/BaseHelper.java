package helpers;

/** Base of the screens' small helper objects (e.g. the player's replay-on-restore helper). */
public abstract class BaseHelper {
}
