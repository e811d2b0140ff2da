package app.dictionary;

public final class DictionaryImportContinuationD extends q0.c_2 {
    public int label;
    public Object result;
    public final SettingsMapper mapper;

    public DictionaryImportContinuationD(SettingsMapper settingsMapper, o0.d_2 continuation) {
        super(continuation);
        this.mapper = settingsMapper;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Setting label's sign bit marks this call to mapper.j as a resumption, not a first call.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.j(null, this);
    }
}
