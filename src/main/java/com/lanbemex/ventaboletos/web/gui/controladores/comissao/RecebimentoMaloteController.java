/*
 * Records the arrival of a bag (malote) from a scanned barcode label. pesquisa runs automatically
 * once txtCodigoBarras holds 35 characters, and also from the search button or F10. It asks
 * ConferenciaComissaoService to decode the label, keeps the result in etiquetaMalote and shows the
 * company, sales point, dates and bag number. Confirming passes that same etiquetaMalote to the
 * service and then clears the screen, so a search must come first. The barcode field gets focus
 * back after each action, so the next scan lands there.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.vo.comissao.EtiquetaMalote;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zul.Textbox;

@Scope("prototype")
@Controller("recebimentoMaloteController")
public class RecebimentoMaloteController extends MyGenericForwardComposer {
	
	private static Logger log = Logger.getLogger(RecebimentoMaloteController.class);	
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ConferenciaComissaoService conferenciaComissaoService;

	/**
	 * Holds the decoded label between pesquisa and onClick$btnConfirmar; it is null until the
	 * first successful search and is replaced by an empty EtiquetaMalote on clear.
	 */
	private EtiquetaMalote etiquetaMalote;
	
	private Textbox txtCodigoBarras;
	private Textbox txtEmpresa;
	private Textbox txtPuntoVenta;
	private Textbox txtDatasMalote;
	private Textbox txtNumeroMalote;
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Registering these keys makes the textbox raise onCtrlKey for them, which the listener
		// below handles.
		txtCodigoBarras.setCtrlKeys("#f10#f12#f3");
		txtCodigoBarras.addEventListener("onChanging", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				
				// onChanging fires on each keystroke with the text not yet committed, so a scanner
				// that types a full 35-character code starts the search without Enter or a click.
				if (event instanceof InputEvent){
					
					InputEvent inputEvent = (InputEvent) event;
					
					if (inputEvent.getValue().length() == 35){
						
						pesquisa(inputEvent.getValue());	
					}
				}
			}
		});;
		txtCodigoBarras.addEventListener("onCtrlKey", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				
				if (event instanceof KeyEvent){

					KeyEvent keyEvent = (KeyEvent)event;
					
					// F10 pesquisa, F12 confirma, F3 limpa
					if (keyEvent.getKeyCode() == 121){
						onClick$btnPesquisa(event);
					}else if (keyEvent.getKeyCode() == 123){
						onClick$btnConfirmar(event);						
					}else if (keyEvent.getKeyCode() == 114){
						onClick$btnLimpar(event);												
					}
				}
			}
		});
		
		txtCodigoBarras.focus();
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{

		String codigoBarras = txtCodigoBarras.getValue();
		
		pesquisa(txtCodigoBarras.getValue());
	}
	
	private void pesquisa(String codigoBarras) throws InterruptedException{
		
		try {
			
			// A code whose length is not exactly 35, e.g. 34 characters, stops here with an error
			// box and no service call.
			if (verificarCampos(codigoBarras)) {
								
				etiquetaMalote = conferenciaComissaoService.decodificarEtiquetaMalote(codigoBarras);
				
				txtEmpresa.setValue(etiquetaMalote.getNombempresa());
				txtPuntoVenta.setValue(etiquetaMalote.getNombpuntoventa());
				txtDatasMalote.setValue(etiquetaMalote.getDatasMalote());
				txtNumeroMalote.setValue(etiquetaMalote.getNumeroMalote());
				
			}
		} catch (Exception e) {
			
			// Any failure while decoding or filling the fields is logged and reported to the user
			// only as the generic error message.
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("recebimentoMaloteController.window.title"),Messagebox.OK , "z-msgbox z-msgbox-error");
			
		}

		txtCodigoBarras.focus();
	}
	
	private boolean verificarCampos(String codigoBarras) throws InterruptedException {
		
		if ((codigoBarras == null) || (codigoBarras.length() != 35)) {
			Messagebox.show(Labels.getLabel("recebimentoMaloteController.msg.erro.codigoBarrasInvalido"),
					Labels.getLabel("recebimentoMaloteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
			
			return false;
		}
		return true;
	}
	
	
	public void onClick$btnLimpar(Event ev){
		
		try {
			
			limpar();
		} catch (Exception e) {
			
			log.error(e.getMessage(), e);
		}
	}
	
	private void limpar(){

		etiquetaMalote = new EtiquetaMalote();

		txtCodigoBarras.setValue("");
		txtDatasMalote.setValue("");
		txtEmpresa.setValue("");
		txtPuntoVenta.setValue("");
		txtNumeroMalote.setValue("");
		
		txtCodigoBarras.focus();
	}
	
	public void onClick$btnConfirmar(Event ev) throws InterruptedException{
		
		try {
			
			// Nothing is sent before the first search, because etiquetaMalote starts as null.
			if (getEtiquetaMalote() != null) {
				
				conferenciaComissaoService.confirmarChegadaMalote(getEtiquetaMalote());

				Messagebox.show(Labels.getLabel("recebimentoMaloteController.msg.info.maloteRecebido"), Labels.getLabel("recebimentoMaloteController.window.title"), Messagebox.OK,  "z-msgbox z-msgbox-information");

				// Clearing after a confirmed arrival resets the fields and the held label, ready
				// for the next scan.
				limpar();
				
			}

		} catch (Exception e) {
			
			log.error(e.getMessage(), e);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("recebimentoMaloteController.window.title"),Messagebox.OK , "z-msgbox z-msgbox-error");
			
		}
		
		txtCodigoBarras.focus();
	}

	public EtiquetaMalote getEtiquetaMalote() {
		return etiquetaMalote;
	}

	public void setEtiquetaMalote(EtiquetaMalote etiquetaMalote) {
		this.etiquetaMalote = etiquetaMalote;
	}
	
}
