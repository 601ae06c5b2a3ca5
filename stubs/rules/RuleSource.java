// Stand-in for Firebase's platform-info version extractor (extract(Context) : String).
package rules;

public interface RuleSource {
    String extract(Object context);
}
