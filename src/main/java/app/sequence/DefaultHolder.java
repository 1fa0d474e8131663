package app.sequence;

public class DefaultHolder extends HolderBase {

    public DefaultHolder() {
        super(0);
    }

    public DefaultHolder(int marker) {
        super(0);
    }

}
