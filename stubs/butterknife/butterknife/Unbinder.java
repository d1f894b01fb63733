/*
 * A replacement of ButterKnife written for this app (the library is not served): one small runtime
 * for the generated 7-style X$$ViewBinder and 8-style X_ViewBinding classes in the tree, with the
 * members they and the screens call.
 */
package butterknife;

/**
 * Returned by {@link ButterKnife#bind}: clears the bound fields and listeners again.
 */
public interface Unbinder {
  void unbind();
}
