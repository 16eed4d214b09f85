package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;
import com.lanbemex.ventaboletos.enums.EnumLinguagemImpresion;
import com.lanbemex.ventaboletos.rest.LabelaryService;
import com.lanbemex.ventaboletos.service.ImpresionLayoutConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.web.util.HtmlUtils;
import org.zkforge.ckez.CKeditor;
import org.zkoss.image.AImage;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Borderlayout;
import org.zkoss.zul.Button;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Image;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Vlayout;

/**
 * Edit dialog for one print layout. It is opened with the layout and the list that shows it, and
 * it shows either an HTML editor or a ZPL text area with an image preview, depending on the chosen
 * language.
 */
@Controller("editarImpresionLayoutConfigController")
@Scope(value = "prototype")
public class EditarImpresionLayoutConfigController extends MyGenericForwardComposer {
	
	@Autowired
	private ImpresionLayoutConfigService impresionLayoutConfigService;
	
	private ImpresionLayoutConfig impresionLayoutConfig;
	private MyListbox impresionLayoutConfigList;
	
	private Button btnApagar;
	private MyTextbox txtNome;
	private MyComboboxEstandar cmbLinguagemImpresion;
	private CKeditor ckTexto;		
	private List<EnumLinguagemImpresion> lsEnumLinguagemImpresion;
	
	private Vlayout layoutCkEditor;
	private Borderlayout layoutTextZpl;
	private Textbox txtTexto;
	private Image img;
	
	private static Logger log = Logger.getLogger(EditarImpresionLayoutConfigController.class);
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// This must be filled before super.doAfterCompose, because the page binds the language
		// combobox to this list while it is being composed.
		lsEnumLinguagemImpresion = Arrays.asList(EnumLinguagemImpresion.values());
		
		super.doAfterCompose(comp);
		
		// Both values come from the arguments the caller passed when it opened this window. A
		// missing "impresionLayoutConfig" makes the id check below throw.
		impresionLayoutConfig = (ImpresionLayoutConfig)Executions.getCurrent().getArg().get("impresionLayoutConfig");
		impresionLayoutConfigList = (MyListbox) Executions.getCurrent().getArg().get("impresionLayoutConfigList");
		
		// A null id means a new record, so there is nothing to delete yet. The layout switch runs
		// only for an existing record that has a language set; otherwise the page's default
		// visibility stays.
		if(impresionLayoutConfig.getImpresionLayoutConfigId() == null){
			btnApagar.setVisible(Boolean.FALSE);
		}else{
			if(impresionLayoutConfig.getLinguagem() != null){
				mudaLayout(impresionLayoutConfig.getLinguagem());
			}
		}
		
		ckTexto.setValue(impresionLayoutConfig.getTexto());
		// The preview is drawn only for non-blank ZPL text. Any failure from the rendering call
		// propagates out of doAfterCompose.
		if(StringUtils.isNotBlank(impresionLayoutConfig.getTexto()) && EnumLinguagemImpresion.ZPL.equals(impresionLayoutConfig.getLinguagem())){
			img.setContent(new AImage("preview.png", retornaImagem(impresionLayoutConfig.getTexto())));
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// The value is read only for its side effect. Reading the field can make the textbox run
		// its own constraint check before anything is saved.
		txtNome.getValue();

		try {
				Comboitem cbLinguagemImpresion = cmbLinguagemImpresion.getSelectedItem();
				// The language is cleared first, so an empty combobox stores null instead of
				// keeping the previous language.
				impresionLayoutConfig.setLinguagem(null);
				if(cbLinguagemImpresion != null){
					impresionLayoutConfig.setLinguagem((EnumLinguagemImpresion) cbLinguagemImpresion.getValue());
				}
				
				// The text comes from the ZPL text area when ZPL is chosen, otherwise from the
				// CKeditor.
				if(EnumLinguagemImpresion.ZPL.equals(impresionLayoutConfig.getLinguagem())){
					impresionLayoutConfig.setTexto(txtTexto.getValue());
				}else{
					impresionLayoutConfig.setTexto(ckTexto.getValue());
				}
				
				impresionLayoutConfig.setActivo(Boolean.TRUE);
				impresionLayoutConfig.setFecmodif(Calendar.getInstance().getTime());				
				impresionLayoutConfig.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				// Only new records are checked for an existing description. On a match nothing is
				// saved and the window stays open. Updates skip this check.
				if (impresionLayoutConfig.getImpresionLayoutConfigId() == null) {
					List<ImpresionLayoutConfig> lsImpresionLayoutConfig = impresionLayoutConfigService.buscar(impresionLayoutConfig.getDescricao());
					
					if(!lsImpresionLayoutConfig.isEmpty()){
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarImpresionLayoutConfigController.window.title"), Messagebox.OK,
								Messagebox.EXCLAMATION);
						return;
					}
					
					impresionLayoutConfigService.suscribir(impresionLayoutConfig);
					impresionLayoutConfigList.addItemNovo(impresionLayoutConfig);
				} else {
					impresionLayoutConfigService.actualizacion(impresionLayoutConfig);
					impresionLayoutConfigList.updateItem(impresionLayoutConfig);
				}

				Messagebox.show(Labels.getLabel("editarImpresionLayoutConfigController.MSG.suscribirOK"), Labels.getLabel("editarImpresionLayoutConfigController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);

				closeWindow();

		} catch (Exception ex) {
			log.error("editarImpresionLayoutConfigController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarImpresionLayoutConfigController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarImpresionLayoutConfigController.MSG.borrarPergunta"), Labels.getLabel("editarImpresionLayoutConfigController.window.title"), 
				Messagebox.YES|Messagebox.NO, Messagebox.QUESTION);
		// The record is deleted only on YES. It is removed from the service first, then from the
		// list, then the window closes.
		if (resp == Messagebox.YES){
			impresionLayoutConfigService.borrar(impresionLayoutConfig);
			Messagebox.show(Labels.getLabel("editarImpresionLayoutConfigController.MSG.borrarOK"), Labels.getLabel("editarImpresionLayoutConfigController.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			impresionLayoutConfigList.removeItem(impresionLayoutConfig);
			closeWindow();
		}
	}
	
	public void onChange$cmbLinguagemImpresion(Event ev){
		Comboitem cbiLinguagemImpresion = cmbLinguagemImpresion.getSelectedItem();
		if(cbiLinguagemImpresion != null){
			mudaLayout(cbiLinguagemImpresion.getValue());
		}
	}
	
	/**
	 * This accepts the raw combobox value and casts it, so any non-enum value throws
	 * ClassCastException. With null it does nothing. It toggles which editor is visible, and the
	 * two panels are always mutually exclusive.
	 */
	private void mudaLayout(Object object){
		if(object != null){
			EnumLinguagemImpresion enumLinguagemImpresion = (EnumLinguagemImpresion) object;
			switch(enumLinguagemImpresion){
				case HTML: {
					layoutCkEditor.setVisible(true);
					layoutTextZpl.setVisible(false);
					break;
				}
				case ZPL:{
					layoutCkEditor.setVisible(false);
					layoutTextZpl.setVisible(true);
					break;
				}
			}
		}
	}
	
	/**
	 * The preview is redrawn from the ZPL text area rather than the CKeditor. I/O errors show
	 * their own message to the user.
	 */
	public void onClick$btnRedesenhar(Event ev) throws InterruptedException{
		try {
			img.setContent(new AImage("preview.png", retornaImagem(txtTexto.getText())));
		} catch (IOException e) {
			log.error("editarImpresionLayoutConfigController: " + e);
			Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("editarImpresionLayoutConfigController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * The text is HTML-escaped before it is sent to the Labelary service, so characters such as <
	 * and & reach it as entities.
	 */
	private InputStream retornaImagem(String texto) {
		return LabelaryService.getInstance().retornarImagem(HtmlUtils.htmlEscape(texto));
	}
	
	public ImpresionLayoutConfigService getImpresionLayoutConfigService() {
		return impresionLayoutConfigService;
	}

	public void setImpresionLayoutConfigService(ImpresionLayoutConfigService impresionLayoutConfigService) {
		this.impresionLayoutConfigService = impresionLayoutConfigService;
	}

	public ImpresionLayoutConfig getImpresionLayoutConfig() {
		return impresionLayoutConfig;
	}
	
	public void setImpresionLayoutConfig(ImpresionLayoutConfig impresionLayoutConfig) {
		this.impresionLayoutConfig = impresionLayoutConfig;
	}
	
	public MyListbox getImpresionLayoutConfigList() {
		return impresionLayoutConfigList;
	}

	public void setImpresionLayoutConfigList(MyListbox impresionLayoutConfigList) {
		this.impresionLayoutConfigList = impresionLayoutConfigList;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	public CKeditor getCkTexto() {
		return ckTexto;
	}

	public void setCkTexto(CKeditor ckTexto) {
		this.ckTexto = ckTexto;
	}

	public MyComboboxEstandar getCmbLinguagemImpresion() {
		return cmbLinguagemImpresion;
	}

	public void setCmbLinguagemImpresion(MyComboboxEstandar cmbLinguagemImpresion) {
		this.cmbLinguagemImpresion = cmbLinguagemImpresion;
	}

	public List<EnumLinguagemImpresion> getLsEnumLinguagemImpresion() {
		return lsEnumLinguagemImpresion;
	}

	public void setLsEnumLinguagemImpresion(
			List<EnumLinguagemImpresion> lsEnumLinguagemImpresion) {
		this.lsEnumLinguagemImpresion = lsEnumLinguagemImpresion;
	}
	
}
