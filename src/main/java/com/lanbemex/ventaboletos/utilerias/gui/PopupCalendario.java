package com.lanbemex.ventaboletos.utilerias.gui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JDialog;

import org.jdesktop.swingx.JXMonthView;

/**
 * Classe PopupCalendario, define una componente que faz o controle da exibição
 * do Calendário.
 */
class PopupCalendario extends JDialog implements FocusListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shown as soon as it is built, at screen coordinates given by the caller. ScoDatePicker
	 * reopens the same instance with setVisible(true) after dispose.
	 */
	public PopupCalendario(JXMonthView calendarView, int x, int y, JDialog jDialog) {
		super(jDialog);
		//Calendário
		this.getContentPane().add((Component) calendarView);
		//Tamanho do Componente
		this.setSize(240, 230);
		//Posição
		this.setLocation(x, y);
		//Sem decoração da janela
		this.setUndecorated(true);
		// Non-opaque root pane so only the month view paints inside the undecorated window.
		getRootPane().setOpaque(false);
		//Sempre acima das outras janelas
		this.setAlwaysOnTop(true);
		//Tamanho imutável
		this.setResizable(false);
		//Exibe 
		this.setVisible(true);
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public void focusLost(FocusEvent event) {
		//Quando perde O Foco destroi o componente
		dispose();
	}

}
