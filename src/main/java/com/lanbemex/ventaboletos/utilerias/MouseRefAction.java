/*
 * Mouse listener that, on each click, looks up a public method by name and parameter types on the
 * target's class and calls it with the stored arguments through reflection. The two-argument
 * constructor keeps both arrays empty, so it calls a no-argument method.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.configuracion.Log;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;

public final class MouseRefAction extends MouseAdapter {
  private String methodName;
  private Object target;
  private Class argTypes[] = new Class[0];
  private Object args[] = new Object[0];
  
  public MouseRefAction(Object target, String methodName) {
    this.target = target;
    this.methodName = methodName;
  }
  
  public MouseRefAction(Object target, String methodName, Class argTypes[], Object args[]) {
    this.target = target;
    this.methodName = methodName;
    this.argTypes = argTypes;
    this.args = args;
  }
  
  // Invokes the named method on the target by reflection when clicked
  @Override
  public void mouseClicked(MouseEvent e) {
    try {
      if(target instanceof Component){
          // Skips the call only when the component is both disabled and hidden; a component that
          // is merely disabled still gets it.
          if(!((Component) target).isEnabled() && !((Component) target).isVisible()){
              return;
          }
      }
      Method method = target.getClass().getMethod(
        methodName, argTypes);
      method.invoke(target, args);
    } catch(Exception ex) {
      // Any lookup or invocation failure, including an exception thrown by the called method, is
      // logged and not rethrown.
      Log.logMensaje(ex);
    }
  }
}
