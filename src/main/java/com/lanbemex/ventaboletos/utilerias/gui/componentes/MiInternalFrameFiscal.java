/*
 * Builds internal frames that can carry a shared fiscal menu and let callers choose which
 * component gets focus by default. Every constructor calls appendMenuFiscal. That method puts the
 * class-wide menu into a new menu bar only when a menu has been registered through setMenuFiscal
 * and both the client's ECF module access and the application's fiscal-print validation are on.
 * The no-argument constructor also wraps the frame's current focus traversal policy, so the
 * component stored by setDefaultFocusComponent is offered as the default focus target.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;
import com.lanbemex.ventaboletos.utilerias.configuracion.Cliente;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

public class MiInternalFrameFiscal extends MiInternalFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every frame of this class and must be registered with setMenuFiscal before a frame
	 * is constructed, otherwise appendMenuFiscal adds nothing. A JMenu has one parent at a time,
	 * so adding it to a new bar takes it out of the bar it was in before.
	 */
	private static JMenu menuFiscal = null;
	/**
	 * Set by setDefaultFocusComponent instead of passing the component to the superclass, and read
	 * only by MiFocusTraversalPolicy; while null, the wrapped policy picks the default component.
	 */
	private JComponent miDefaultFocusComponent;
	
	public MiInternalFrameFiscal() {
		appendMenuFiscal();
		// Captures the policy in effect at this moment and delegates to it; only this constructor
		// installs the wrapper.
		MiInternalFrameFiscal.MiFocusTraversalPolicy miFocus = new MiInternalFrameFiscal.MiFocusTraversalPolicy(getFocusTraversalPolicy());
		this.setFocusTraversalPolicy(miFocus);
	}

	private void appendMenuFiscal() {
		if (menuFiscal != null) {
			boolean adicionarMenu = false;
			if (Cliente.getInstance().siTienesAcceso(Cliente.Modulo.ECF) && AplicacionVenta.getInstancia().getValidaImpressaoFiscal()) {
				adicionarMenu = true;
			}

			if (adicionarMenu) {
				JMenuBar menuBar = new JMenuBar();
				// Condition 2 is WHEN_IN_FOCUSED_WINDOW. Mapping F10 to "none" there keeps F10
				// from activating this menu bar while any part of the window has focus.
				menuBar.getInputMap(2).put(KeyStroke.getKeyStroke("F10"), "none");
				
				menuBar.add(menuFiscal);
				this.setJMenuBar(menuBar);
			}
		}
	}
	
	@Override
	public void setDefaultFocusComponent(JComponent j) {
		this.miDefaultFocusComponent = j;
	}
	
	public MiInternalFrameFiscal(String title, boolean resizable,
			boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		appendMenuFiscal();
	}

	public MiInternalFrameFiscal(String title, boolean resizable,
			boolean closable, boolean maximizable) {
		super(title, resizable, closable, maximizable);
		appendMenuFiscal();
	}

	public MiInternalFrameFiscal(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		appendMenuFiscal();
	}

	public MiInternalFrameFiscal(String title, boolean resizable) {
		super(title, resizable);
		appendMenuFiscal();
	}

	public MiInternalFrameFiscal(boolean exibirTitulo, String title,
			boolean resizable) {
		super(exibirTitulo, title, resizable);
		appendMenuFiscal();
	}

	public MiInternalFrameFiscal(String title) {
		super(title);
		appendMenuFiscal();
	}
	
	@Override
	public void cerrar() {
		this.dispose();
	}

	@Override
	public void refresh() {
		//qualquer operacao pros herdeiros
	}

	public static void setMenuFiscal(JMenu menuFiscal) {
		MiInternalFrameFiscal.menuFiscal = menuFiscal;
	}
	
	public static JMenu getMenuFiscal() {
		return menuFiscal;
	}
	
	class MiFocusTraversalPolicy extends FocusTraversalPolicy {
		FocusTraversalPolicy fFrame;

		public MiFocusTraversalPolicy(FocusTraversalPolicy fFrame) {
			this.fFrame = fFrame;
		}
		
		@Override
		public boolean equals(Object obj) {
			return fFrame.equals(obj);
		}

		@Override
		public Component getComponentAfter(Container aContainer,
				Component aComponent) {
			return fFrame.getComponentAfter(aContainer, aComponent);
		}

		@Override
		public Component getComponentBefore(Container aContainer,
				Component aComponent) {
			return fFrame.getComponentBefore(aContainer, aComponent);
		}

		@Override
		public Component getDefaultComponent(Container aContainer) {
			
			if (miDefaultFocusComponent != null) {
				return miDefaultFocusComponent;
			} else {
				return fFrame.getDefaultComponent(aContainer);
			}
		}

		@Override
		public Component getFirstComponent(Container aContainer) {
			return fFrame.getFirstComponent(aContainer);
		}

		@Override
		public Component getInitialComponent(Window window) {
			return fFrame.getInitialComponent(window);
		}

		@Override
		public Component getLastComponent(Container aContainer) {
			return fFrame.getLastComponent(aContainer);
		}

		@Override
		public int hashCode() {
			return fFrame.hashCode();
		}

		@Override
		public String toString() {
			return fFrame.toString();
		}



	}
}
