/*
 * Declares the display contract: size, closing, focus requests and running state.
 */
package unnamed;

public interface DisplayHandle {
  
  int getSize();
  
  void close();
  
  boolean requestFocus(boolean focusing);
  
  boolean isRunning();
  
}
