/*
 * Creates or edits an identification document type in a modal window, with an optional link to a
 * document type from the travel-assistance service. The constructor reads the feature flag once.
 * When the flag is on, doAfterCompose disables the external combobox until a company is chosen.
 * Choosing a company fetches an access token and that company's document types into
 * lsCiudadAsistenciaViaje, which feeds the combobox. Saving copies the chosen external id and name
 * onto the record, inserts or updates it and mirrors the change in the caller's listbox. Deleting
 * saves the record as inactive rather than removing it.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.TipoIdentificacion;
import com.lanbemex.ventaboletos.enums.TipoClasseServicoBPe;
import com.lanbemex.ventaboletos.rest.AsistenciaDeViajeService;
import com.lanbemex.ventaboletos.service.TipoIdentificacionService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.AsistenciaDeViajeToken;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.TipoDocumentoItem;
import com.lanbemex.ventaboletos.vo.asistenciadeviaje.TipoDocumentoResponse;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

@Controller("editarTipoDocumentoController")
@Scope("prototype")
public class EditarTipoDocumentoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 5671864130172992489L;

	@Autowired
	private TipoIdentificacionService tipoIdentificacionService;

	private TipoIdentificacion tipoDocumento;
	private MyListbox tipoDocumentoList;
	private MyTextbox txtDescTipoDocumento;
	private static Logger log = Logger.getLogger(EditarTipoDocumentoController.class);
	private Button btnApagar;
	private Checkbox chkExibeConfirmacaoTotalbus;
	private Button btnSalvar;
	private Combobox cmbCiudadAsistenciaViaje;
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	/**
	 * External document types loaded for the chosen company; they back the combobox model, and
	 * each company change appends to this list.
	 */
	private List<TipoDocumentoItem> lsCiudadAsistenciaViaje;
	private boolean isAsistenciaDeViaje;
	
	@Autowired
	private AsistenciaDeViajeService asistenciaDeViajeService;

	/**
	 * Read once per controller from the application's custom settings, with false passed as the
	 * fallback value.
	 */
	public EditarTipoDocumentoController() {
		this.isAsistenciaDeViaje = ApplicationProperties.getInstance()
				.isCustomHabilitado(CustomEnum.IS_ASISTENCIA_DE_VIAJE.getDescricao(), Boolean.FALSE);
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// A null record is allowed here and means a new document type; the entity itself is only
		// created when saving.
		tipoDocumento = (TipoIdentificacion) Executions.getCurrent().getArg().get("tipoDocumento");
		tipoDocumentoList = (MyListbox) Executions.getCurrent().getArg().get("tipoDocumentoList");
		// The logged-in user's companies, exposed through getLsEmpresa for the company combobox.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsCiudadAsistenciaViaje = new ArrayList<TipoDocumentoItem>();

		btnSalvar.setVisible(true);
		btnSalvar.setDisabled(false);

		if (tipoDocumento == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			// For an existing record the checkbox starts from its stored flag.
			chkExibeConfirmacaoTotalbus.setChecked(tipoDocumento.getIndExibeConfirmacaoTotalbus());
		}

		txtDescTipoDocumento.focus();

		if (isAsistenciaDeViaje) {
			// With the feature on, the external combobox stays disabled until onChange$cmbEmpresa
			// runs for a selected company.
			cmbCiudadAsistenciaViaje.setDisabled(true);

			preencheAsistenciaViaje();
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		txtDescTipoDocumento.getValue();

		chkExibeConfirmacaoTotalbus.getValue();

		String descTipoDoc = txtDescTipoDocumento.getValue();

		// A blank or whitespace-only description stops the save before any service call; the
		// warning reuses the existing-record message label.
		if (StringUtils.isBlank(descTipoDoc)) {
			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarClaseServicioController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		try {

			TipoIdentificacion tipoDocumentoJaExistentes = null;

			// Only a new record is checked for duplicates, using the trimmed text. For example,
			// typing "  RG " searches for "RG"; if nothing is found, the new entity stores "  RG "
			// exactly as typed. An edited record skips the lookup, so tipoDocumentoJaExistentes
			// stays null and the save path below is taken.
			if (tipoDocumento == null) {
				tipoDocumentoJaExistentes = tipoIdentificacionService.buscarPorNome(descTipoDoc.trim());

				if (tipoDocumentoJaExistentes == null) {
					tipoDocumento = new TipoIdentificacion();
					tipoDocumento.setActivo(Boolean.TRUE);
					tipoDocumento.setFecmodif(new Date());
					tipoDocumento.setDesctipo(txtDescTipoDocumento.getValue());
					tipoDocumento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				}
			}

			if (tipoDocumentoJaExistentes == null) {

				// These are set on both new and edited records; for a new one they repeat what the
				// block above already set.
				tipoDocumento.setActivo(Boolean.TRUE);
				tipoDocumento.setFecmodif(new Date());
				tipoDocumento.setIndExibeConfirmacaoTotalbus(chkExibeConfirmacaoTotalbus.isChecked());

				// The external link is copied only when a combobox item with a non-null value is
				// selected; otherwise the record keeps the id and name it already had.
				if (cmbCiudadAsistenciaViaje.getSelectedItem() != null
						&& cmbCiudadAsistenciaViaje.getSelectedItem().getValue() != null) {
					Comboitem cbiAsistenciaViaje = cmbCiudadAsistenciaViaje.getSelectedItem();
					if (cbiAsistenciaViaje != null) {

						TipoDocumentoItem documento = (TipoDocumentoItem) cbiAsistenciaViaje.getValue();
						if(documento!=null){
							tipoDocumento.setAsistViajeDocumentoId(documento.getAx_tipo_doc());
							tipoDocumento.setAsistViajeNomDocumento(documento.getNom_tipo_doc());	
						}
					}

				}

				// A null id means insert, otherwise update. The listbox is changed only after the
				// service call returns without error.
				if (tipoDocumento.getTipoIdentificacionId() == null) {
					tipoIdentificacionService.suscribir(tipoDocumento);
					tipoDocumentoList.addItem(tipoDocumento);
				} else {
					tipoIdentificacionService.actualizacion(tipoDocumento);
					tipoDocumentoList.updateItem(tipoDocumento);
				}

				Messagebox.show(Labels.getLabel("editarClaseServicioController.MSG.suscribirOK"),
						Labels.getLabel("editarTipoDocumentoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				closeWindow();
			} else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoDocumentoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Any failure, from the lookup or from the save, is logged with its stack trace and
			// reported with a generic error, and the window stays open.
			log.error("Erro ao editar Tipo de Documento", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoDocumentoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		// There is no try block here, so an exception from the update propagates out of the
		// handler.
		int resp = Messagebox.show(Labels.getLabel("editarTipoDocumentoController.MSG.borrarPergunta"),
				Labels.getLabel("editarTipoDocumentoController.window.title"), Messagebox.YES | Messagebox.NO,
				Messagebox.QUESTION);

		if (resp == Messagebox.YES) {

			// Deletion is logical: the record is kept but saved as inactive, then dropped from the
			// listbox.
			tipoDocumento.setActivo(false);
			tipoIdentificacionService.actualizacion(tipoDocumento);

			Messagebox.show(Labels.getLabel("editarTipoDocumentoController.MSG.borrarOK"),
					Labels.getLabel("editarTipoDocumentoController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			tipoDocumentoList.removeItem(tipoDocumento);
			closeWindow();
		}
	}

	public void onChange$cmbEmpresa(Event ev) {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();

		if (cbiEmpresa != null) {
			try {
				Empresa empresa = (Empresa) cbiEmpresa.getValue();

				if (empresa != null) {
					// Each company change requests a fresh token and passes it with the company id
					// to fetch that company's document types.
					AsistenciaDeViajeToken retorno = asistenciaDeViajeService.getToken(empresa.getEmpresaId());
					String token = retorno.getAccess_token();

					TipoDocumentoResponse ciudades = asistenciaDeViajeService.buscarTiposDocumentos(token,
							empresa.getEmpresaId());

					if (ciudades != null) {
						// The response data is appended to the existing list, and a new model is
						// built over it with live set to true, so the combobox works on that list
						// itself.
						lsCiudadAsistenciaViaje.addAll(ciudades.getData());

						BindingListModelList list = new BindingListModelList(lsCiudadAsistenciaViaje, true);
						cmbCiudadAsistenciaViaje.setModel(list);

					}
				}
				// The combobox is enabled even when no company object or no response came back. On
				// an exception it is left as it was and the error is only logged.
				cmbCiudadAsistenciaViaje.setDisabled(false);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	private void preencheAsistenciaViaje() {
		// lsCiudadAsistenciaViaje was just created empty in doAfterCompose, so only the saved name
		// is shown as text and no combobox item is selected.
		if (tipoDocumento != null && tipoDocumento.getAsistViajeDocumentoId() != null) {
			cmbCiudadAsistenciaViaje.setValue(tipoDocumento.getAsistViajeNomDocumento());
		}
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	/**
	 * Returns the enum's full list for the page to bind; the result does not depend on the record.
	 */
	public List<TipoClasseServicoBPe> getTiposClasseServicoBPe() {
		return TipoClasseServicoBPe.getList();
	}

	public TipoIdentificacion getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoIdentificacion tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Button getBtnSalvar() {
		return btnSalvar;
	}

	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<TipoDocumentoItem> getLsCiudadAsistenciaViaje() {
		return lsCiudadAsistenciaViaje;
	}

	public void setLsCiudadAsistenciaViaje(List<TipoDocumentoItem> lsCiudadAsistenciaViaje) {
		this.lsCiudadAsistenciaViaje = lsCiudadAsistenciaViaje;
	}

}
