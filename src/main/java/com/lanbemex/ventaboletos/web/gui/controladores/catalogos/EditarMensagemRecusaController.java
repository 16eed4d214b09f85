package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.MensagemRecusa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.MensagemRecusaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * ZK composer for the refusal-message edit window; prototype scope gives each opened window its
 * own instance, so the fields hold only that window's message, list and parent search controller.
 */
@Controller("editarMensagemRecusaController")
@Scope("prototype")
public class EditarMensagemRecusaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarMensagemRecusaController.class);
	private MensagemRecusa mensagemRecusa;
	private BusquedaMensagemRecusaController busquedaMensagemRecusaController;

	@Autowired
	private MensagemRecusaService mensagemRecusaService;

	@Autowired
	private CategoriaService categoriaService;

	private Button btnApagar;
	private Button btnSalvar;
	private Button btnFechar;

	private Combobox cmbTipoEmpleado;
	private Textbox txtDescricao;
	private MyListbox mensagemRecusaList;

	private List<Categoria> lsCategoria;

	private Checkbox chkIndPadraoAPI;

	private Integer categoriaPadraoAPIId;

	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		lsCategoria = categoriaService.obtenerTodos();

		// The opener passes these three values as window arguments; a missing key yields null and
		// the save and delete handlers then fail when they use the field.
		mensagemRecusa = (MensagemRecusa) Executions.getCurrent().getArg().get("mensagemRecusa");
		mensagemRecusaList = (MyListbox) Executions.getCurrent().getArg().get("mensagemRecusaList");
		busquedaMensagemRecusaController = (BusquedaMensagemRecusaController) Executions.getCurrent().getArg().get("busquedaMensagemRecusaController");

		// A new message with no value passed starts unchecked; otherwise the box mirrors the
		// stored flag.
		chkIndPadraoAPI.setChecked(mensagemRecusa != null ? mensagemRecusa.getPadraoAPI() : false);
		// Category for which this message is already the stored default, or null if it is none.
		categoriaPadraoAPIId = chkIndPadraoAPI.isChecked() && mensagemRecusa.getCategoria() != null ? mensagemRecusa.getCategoria().getCategoriaId() : null;

	}

	/**
	 * Saves the message, first refusing to mark it as the default for its category when the
	 * service reports that one already exists for that category, unless this message already is
	 * the default for that category.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		/* Validacoes */
		cmbTipoEmpleado.getValue();
		// The values are read and discarded; reading a ZK input runs its constraint, so an invalid
		// entry throws before anything is saved.
		txtDescricao.getValue();
		chkIndPadraoAPI.getValue();

		try {

			// The check runs only when the box is ticked, so saving with it unticked never
			// consults the service; the category of the message must be set or this line throws.
			if (chkIndPadraoAPI.isChecked() && (categoriaPadraoAPIId == null || !categoriaPadraoAPIId.equals(mensagemRecusa.getCategoria().getCategoriaId()))
					&& mensagemRecusaService.existeCategoriaPadraoAPI(mensagemRecusa.getCategoria().getCategoriaId())) {
				Messagebox.show(Labels.getLabel("editarMensagemRecusaController.MSG.existePadraoAPI"), Labels.getLabel("busquedaMensagemRecusa.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				return;
			}

			// Every save reactivates the record and stamps the current time and logged-in user
			// before persisting.
			mensagemRecusa.setActivo(true);
			mensagemRecusa.setFecmodif(new Date());
			mensagemRecusa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			mensagemRecusa.setPadraoAPI(chkIndPadraoAPI.isChecked());
			mensagemRecusaService.suscribirActualizar(mensagemRecusa);

			Messagebox.show(Labels.getLabel("editarMensagemRecusaController.MSG.suscribirOK"), Labels.getLabel("busquedaMensagemRecusa.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			// The parent list is refreshed only after a successful save, so on a BusinessException
			// the window stays open and the search list is left as it was.
			busquedaMensagemRecusaController.refreshLista(false);
			closeWindow();

		} catch (BusinessException e) {
			// Only BusinessException is caught here; any other exception from the service or the
			// refresh propagates to the framework.
			log.error(e);
			Messagebox.show(Labels.getLabel("editarMensagemRecusaController.MSG.error"), Labels.getLabel("busquedaMensagemRecusa.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {

		try {

			// Deletion happens only on an explicit YES; NO leaves the record and the window
			// untouched.
			int resp = Messagebox.show(Labels.getLabel("editarMensagemRecusaController.MSG.borrarPergunta"), Labels.getLabel("busquedaMensagemRecusa.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				mensagemRecusaService.borrar(mensagemRecusa);
				busquedaMensagemRecusaController.refreshLista(false);
				Messagebox.show(Labels.getLabel("editarMensagemRecusaController.MSG.borrarOK"), Labels.getLabel("busquedaMensagemRecusa.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				closeWindow();

			}

		} catch (Exception ex) {
			// Any failure during delete, including from the refresh, is logged and reported with
			// the generic error label while the window stays open.
			log.error("", ex);

			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("busquedaMensagemRecusa.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");

		}

	}

	/**
	 * @return the mensagemRecusa
	 */
	public MensagemRecusa getMensagemRecusa() {
		return mensagemRecusa;
	}

	/**
	 * @param mensagemRecusa
	 *            the mensagemRecusa to set
	 */
	public void setMensagemRecusa(MensagemRecusa mensagemRecusa) {
		this.mensagemRecusa = mensagemRecusa;
	}

	/**
	 * @return the mensagemRecusaService
	 */
	public MensagemRecusaService getMensagemRecusaService() {
		return mensagemRecusaService;
	}

	/**
	 * @param mensagemRecusaService
	 *            the mensagemRecusaService to set
	 */
	public void setMensagemRecusaService(MensagemRecusaService mensagemRecusaService) {
		this.mensagemRecusaService = mensagemRecusaService;
	}

	/**
	 * @return the categoriaService
	 */
	public CategoriaService getCategoriaService() {
		return categoriaService;
	}

	/**
	 * @param categoriaService
	 *            the categoriaService to set
	 */
	public void setCategoriaService(CategoriaService categoriaService) {
		this.categoriaService = categoriaService;
	}

	/**
	 * @return the btnApagar
	 */
	public Button getBtnApagar() {
		return btnApagar;
	}

	/**
	 * @param btnApagar
	 *            the btnApagar to set
	 */
	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	/**
	 * @return the btnSalvar
	 */
	public Button getBtnSalvar() {
		return btnSalvar;
	}

	/**
	 * @param btnSalvar
	 *            the btnSalvar to set
	 */
	public void setBtnSalvar(Button btnSalvar) {
		this.btnSalvar = btnSalvar;
	}

	/**
	 * @return the btnFechar
	 */
	public Button getBtnFechar() {
		return btnFechar;
	}

	/**
	 * @param btnFechar
	 *            the btnFechar to set
	 */
	public void setBtnFechar(Button btnFechar) {
		this.btnFechar = btnFechar;
	}

	/**
	 * @return the cmbTipoEmpleado
	 */
	public Combobox getCmbTipoEmpleado() {
		return cmbTipoEmpleado;
	}

	/**
	 * @param cmbTipoEmpleado
	 *            the cmbTipoEmpleado to set
	 */
	public void setCmbTipoEmpleado(Combobox cmbTipoEmpleado) {
		this.cmbTipoEmpleado = cmbTipoEmpleado;
	}

	/**
	 * @return the txtDescricao
	 */
	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	/**
	 * @param txtDescricao
	 *            the txtDescricao to set
	 */
	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public MyListbox getMensagemRecusaList() {
		return mensagemRecusaList;
	}

	public void setMensagemRecusaList(MyListbox mensagemRecusaList) {
		this.mensagemRecusaList = mensagemRecusaList;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public Checkbox getChkIndPadraoAPI() {
		return chkIndPadraoAPI;
	}

	public void setChkIndPadraoAPI(Checkbox chkIndPadraoAPI) {
		this.chkIndPadraoAPI = chkIndPadraoAPI;
	}

}
