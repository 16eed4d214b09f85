package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;
import com.lanbemex.ventaboletos.utilerias.configuracion.Cliente;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class MiDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Static menus shared by every dialog. A Swing menu has one parent, so adding it to a new bar
	 * takes it off the bar of an earlier dialog.
	 */
	private static JMenu menuImpressoraFiscal = null;
	private static JMenu menuFiscal = null;
	private boolean exibeConfiguracao;

	/**
	 * Creates a new instance of MiDialog
	 */
	public MiDialog() {
		super();
		appendMenuFiscal();
	}

	/**
	 * @param owner
	 * @param modal
	 */
	public MiDialog(Frame owner, boolean modal) {
		super(owner, modal);
		appendMenuFiscal();
	}
	

	/**
	 * 
	 * @param owner
	 * @param modal
	 */
	public MiDialog(Dialog owner, boolean modal) {
		super(owner, modal);
		appendMenuFiscal();
	}

	
	/**
	 * Construtor
	 * @param owner
	 * @param modal
	 * @param exibeConfiguracao indica se devmos aparecer os items de Configuração.
	 */
	public MiDialog(Dialog owner, boolean modal, boolean exibeConfiguracao) {
		super(owner, modal);
		this.exibeConfiguracao = exibeConfiguracao;
		appendMenuFiscal(); 
	}
	
	public MiDialog(JFrame jFrame, String traduccion, boolean modal) {
		super(jFrame, traduccion, modal);
		appendMenuFiscal();
	}

	/**
	 * @param windowForComponent
	 */
	public MiDialog(Window windowForComponent) {
		// This constructor never calls appendMenuFiscal, so dialogs built this way get no fiscal
		// menu.
		super(windowForComponent);
	}
	
	/**
	 * Se existe o menu, adiciona no frame. 
	 */
	private void appendMenuFiscal() {
		// Nothing is added until setMenuFiscal has been called. Dialogs made before that get no
		// menu bar.
		if ( menuFiscal != null ){
			boolean adicionarMenu = false;
			if (	Cliente.getInstance().siTienesAcceso(Cliente.Modulo.ECF) &&
					AplicacionVenta.getInstancia().getValidaImpressaoFiscal() ){
				adicionarMenu = true;				
			}
			if ( adicionarMenu ) {				
				JMenuBar menuBar = new JMenuBar();
				KeyStroke passF10 = KeyStroke.getKeyStroke("F10");
				// Unbinds F10 in this menu bar so the key no longer triggers the default menu
				// action.
				menuBar.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(passF10, "none");

				// Se a opção para exibir Config. esta ativa, então vamos exibir o menu itens de configuração da Impressora Fiscal.
				if ( exibeConfiguracao && menuImpressoraFiscal != null ) {
					// Goes from the last index down so removals do not shift the items still to be
					// checked. Removed items are gone from the shared menu for good.
					for( int i = menuImpressoraFiscal.getItemCount() - 1; i >= 0; i-- ) {
						JMenuItem item = menuImpressoraFiscal.getItem( i );
						// Se o nome do item não estiver entre os itens permitidos então removemos o mesmo do menu.
						if (!item.getName().contains("ItemMenuLeituraX") 
								&& !item.getName().contains("ItemMenuAtualizaTotalizadoresNaoFiscais")
								&& !item.getName().contains("ItemMenuAtualizaFormaPagamentoImpressora")
								&& !item.getName().contains("ItemMenuAtualizaRelatoriosGerenciais")
								&& !item.getName().contains("ItemMenuConfiguracaoECF")
								&& !item.getName().contains("ItemMenuHorarioVerao") ) {
							menuImpressoraFiscal.remove(i);
						}
					}	
					menuBar.add( menuImpressoraFiscal );
				}
				// Agregamos os itens do menu fiscal.
				menuBar.add( menuFiscal );
				
				this.setJMenuBar( menuBar );
			}
		}
	}

	/**
	 * @param menuFiscal the menuFiscal to set
	 */
	public static void setMenuFiscal(JMenu menuFiscal) {
		MiDialog.menuFiscal = menuFiscal;
	}
	
	/**
	 * @return the menuFiscal
	 */
	public static JMenu getMenuFiscal() {
		return menuFiscal;
	}

	/**
	 * @return the menuImpressoraFiscal
	 */
	public static JMenu getMenuImpressoraFiscal() {
		return menuImpressoraFiscal;
	}

	/**
	 * @param menuImpressoraFiscal the menuImpressoraFiscal to set
	 */
	public static void setMenuImpressoraFiscal(JMenu menuImpressoraFiscal) {
		MiDialog.menuImpressoraFiscal = menuImpressoraFiscal;
	}
		
}
