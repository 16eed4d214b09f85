/*
 * Internal frame whose constructors, all but the one taking exibirTitulo, remove the title bar by
 * clearing the basic UI's north pane. The no-argument constructor also wraps the frame's focus
 * traversal policy so a component given to setDefaultFocusComponent is returned as the default
 * focus component, with every other query passed to the wrapped policy.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.InternalFrameUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class MiInternalFrame extends JInternalFrame {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Read on each getDefaultComponent call, so it can be set after construction; null falls back
	 * to the wrapped policy.
	 */
	private JComponent miDefaultFocusComponent;
	
	public MiInternalFrame(){		
		super();
		removerBarraTitulo();
		// Only this constructor installs the wrapper, so setDefaultFocusComponent has effect only
		// on frames built with it.
		MiFocusTraversalPolicy miFocus = new MiFocusTraversalPolicy(getFocusTraversalPolicy());
		setFocusTraversalPolicy(miFocus);
	}
	
	public void setDefaultFocusComponent(JComponent j){miDefaultFocusComponent = j;}
	
    public MiInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
        super(title, resizable, closable, maximizable, iconifiable);
        removerBarraTitulo();
    }

	public MiInternalFrame(String title, boolean resizable, boolean closable, boolean maximizable) {
		super( title, resizable, closable, maximizable );
		removerBarraTitulo();
	}

	public MiInternalFrame(String title, boolean resizable, boolean closable) {
		super( title, resizable, closable );
		removerBarraTitulo();
	}

	public MiInternalFrame(String title, boolean resizable) {
		super( title, resizable );
		removerBarraTitulo();
		
	}

	public MiInternalFrame(String title) {
		super( title );
		removerBarraTitulo();
	}

	/**
	 * Unlike the other constructors, this one keeps the title bar.
	 */
	public MiInternalFrame(boolean exibirTitulo, String title, boolean resizable) {
		super(title, resizable);
	}
	
	/**
	 * Remove a barra de título do frame.
	 */
	private void removerBarraTitulo(){

		// Skipped when no UI is installed; otherwise the UI must be a BasicInternalFrameUI, or the
		// cast throws ClassCastException.
		InternalFrameUI ifu = getUI();
		if (ifu != null) {
			((BasicInternalFrameUI)ifu).setNorthPane(null);
		}

	}

	public void cerrar(){
		
		this.dispose();
		
	}

	public void refresh(){}
	
	/**
	 * Inner, not static, so it can read the enclosing frame's miDefaultFocusComponent.
	 */
	class MiFocusTraversalPolicy extends FocusTraversalPolicy{
		
		FocusTraversalPolicy fFrame;
		
		public MiFocusTraversalPolicy(FocusTraversalPolicy fFrame){this.fFrame = fFrame;}
		 
		public boolean equals(Object obj) {
			return fFrame.equals(obj);
		}

		public Component getComponentAfter(Container aContainer, Component aComponent) {
			return fFrame.getComponentAfter(aContainer, aComponent);
		}

		public Component getComponentBefore(Container aContainer, Component aComponent) {
			return fFrame.getComponentBefore(aContainer, aComponent);
		}

		public Component getDefaultComponent(Container aContainer) {
			if (miDefaultFocusComponent != null)
				return miDefaultFocusComponent;
			return fFrame.getDefaultComponent(aContainer);
		}

		public Component getFirstComponent(Container aContainer) {
			return fFrame.getFirstComponent(aContainer);
		}

		/**
		 * Left to the wrapped policy; only getDefaultComponent consults miDefaultFocusComponent.
		 */
		public Component getInitialComponent(Window window) {
			return fFrame.getInitialComponent(window);
		}

		public Component getLastComponent(Container aContainer) {
			return fFrame.getLastComponent(aContainer);
		}

		public int hashCode() {
			return fFrame.hashCode();
		}

		public String toString() {
			return fFrame.toString();
		}
		
	}
	
}
