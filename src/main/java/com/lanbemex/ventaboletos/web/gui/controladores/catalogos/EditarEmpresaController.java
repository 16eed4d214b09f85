package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaImpostoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaImposto;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEmpresaInscricaoEstadual;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Row;

/**
 * Edit window of one company, opened from the company search with the "empresa" and "empresaList"
 * arguments. Besides the company's own data it lists the company's taxes per state and its state
 * registrations, and opens their edit windows; both lists need a saved company.
 */
@Controller("editarEmpresaController")
@Scope("prototype")
public class EditarEmpresaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarEmpresaController.class);

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private EmpresaImpostoService empresaImpostoService;
	@Autowired
	private EstadoService estadoService;

	private Empresa empresa;
	private MyListbox empresaList;

	private MyTextbox txtNome;
	private Combobox cmbIndTipo;
	private Checkbox chkIndExterna;
	private Row rowEquivalencia;
	private Button btnApagar;

	private MyListbox empresaImpostoList;
	private Combobox cmbEstadoImposto;
	private Button btnAdicionarImposto;
	private List<Estado> lsEstadosImposto;

	private MyListbox inscEstadualList;
	private Button btnAdicionarInscEstadual;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// A missing "empresa" argument fails on the id check below. The caller has to pass one,
		// including a new company with a null id.
		Empresa empresaArg = (Empresa) Executions.getCurrent().getArg().get("empresa");
		empresaList = (MyListbox) Executions.getCurrent().getArg().get("empresaList");

		// A stored company is read again through the service: the update needs it in the current
		// session, and the service keeps the copy that the audit of the update compares against.
		if (empresaArg.getEmpresaId() == null) {
			empresa = empresaArg;
			// A new company offers no states, which matches the disabled add button below.
			lsEstadosImposto = new ArrayList<Estado>();
		} else {
			empresa = empresaService.obtenerID(empresaArg.getEmpresaId());
			lsEstadosImposto = estadoService.buscarNotInEmpresaImposto(empresa);
		}

		// The company and the state list are set before the parent composer runs, so the page's
		// bindings find them at compose. The components used below exist only after it.
		super.doAfterCompose(comp);

		for (Object o : cmbIndTipo.getItems()) {
			Comboitem item = (Comboitem) o;
			// Values are compared as text so that an item value and the stored Short match, e.g.
			// "2" and 2. A null type leaves nothing selected, and every item needs a non-null
			// value.
			if (empresa.getIndTipo() != null && item.getValue().toString().equals(empresa.getIndTipo().toString())) {
				cmbIndTipo.setSelectedItem(item);
			}
		}
		// A null flag shows as unchecked.
		chkIndExterna.setChecked(Boolean.TRUE.equals(empresa.getIndExterna()));

		if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			rowEquivalencia.setVisible(false);
		}

		empresaImpostoList.setItemRenderer(new RenderEmpresaImposto());
		empresaImpostoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double-click with no row selected does nothing.
				EmpresaImposto empresaImposto = (EmpresaImposto) empresaImpostoList.getSelected();
				if (empresaImposto != null) {
					Map<String, Object> args = new HashMap<String, Object>();
					args.put("empresaImposto", empresaImposto);
					args.put("empresaImpostoList", empresaImpostoList);
					openWindow("/gui/catalogos/editarEmpresaImposto.zul",
							Labels.getLabel("editarEmpresaController.window.title"), args, MODAL);
				}
			}
		});

		inscEstadualList.setItemRenderer(new RenderEmpresaInscricaoEstadual());
		inscEstadualList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				InscricaoEstadual inscricaoEstadual = (InscricaoEstadual) inscEstadualList.getSelected();
				if (inscricaoEstadual != null) {
					verInscricaoEstadual(inscricaoEstadual);
				}
			}
		});

		// Taxes and registrations point at the company, so a new company has to be saved first.
		if (empresa.getEmpresaId() == null) {
			btnApagar.setVisible(false);
			btnAdicionarImposto.setDisabled(true);
			btnAdicionarInscEstadual.setDisabled(true);
			empresaImpostoList.setData(new ArrayList<EmpresaImposto>());
			inscEstadualList.setData(new ArrayList<InscricaoEstadual>());
		} else {
			empresaImpostoList.setData(empresaImpostoService.buscarByEmpresa(empresa));
			inscEstadualList.setData(empresaService.buscaInscricoesEstaduais(empresa));
		}

		txtNome.focus();
	}

	private void verInscricaoEstadual(InscricaoEstadual inscricaoEstadual) {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("inscricaoEstadual", inscricaoEstadual);
		args.put("inscEstadualList", inscEstadualList);
		openWindow("/gui/catalogos/editarEmpresaInscricaoEstadual.zul",
				Labels.getLabel("editarEmpresaController.window.title"), args, MODAL);
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Reading the values runs the fields' constraints before anything is saved.
		txtNome.getValue();
		cmbIndTipo.getValue();

		// The kind must be picked from the list: typed text that matches no item leaves no
		// selected item, and this line throws. The item value must parse as a short, e.g. "1"
		// gives 1.
		empresa.setIndTipo(Short.valueOf(cmbIndTipo.getSelectedItem().getValue().toString()));
		empresa.setIndExterna(chkIndExterna.isChecked());

		// Another active company with the same name, kind and type blocks the save; the company
		// itself may keep its name.
		List<Empresa> lsEmpresa = empresaService.buscar(empresa.getNombempresa(), empresa.getIndExterna(), empresa.getIndTipo());
		for (Empresa e : lsEmpresa) {
			// For a new company its own id is null, so any match blocks the save. Every match is
			// expected to carry an id.
			if (!e.getEmpresaId().equals(empresa.getEmpresaId())) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarEmpresaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
		}

		try {
			// Decided before the save, because the returned company replaces the field and is the
			// one that goes into the list.
			boolean novo = empresa.getEmpresaId() == null;
			empresa = empresaService.suscribirActualizacion(empresa);
			if (novo) {
				empresaList.addItemNovo(empresa);
			} else {
				empresaList.updateItem(empresa);
			}

			Messagebox.show(Labels.getLabel("editarEmpresaController.MSG.suscribirOK"),
					Labels.getLabel("editarEmpresaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (BusinessException ex) {
			// On a business error the window stays open with the form as typed. The field keeps
			// the company from before the call.
			log.error("editarEmpresaController: " + ex);
			Messagebox.show(ex.getMessage(),
					Labels.getLabel("editarEmpresaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarEmpresaController.MSG.borrarPergunta"),
				Labels.getLabel("editarEmpresaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if (resp == Messagebox.YES) {
			try {
				empresaService.borrar(empresa);
				// The row leaves the list only after the service delete returned without error.
				empresaList.removeItem(empresa);
				Messagebox.show(Labels.getLabel("editarEmpresaController.MSG.borrarOK"),
						Labels.getLabel("editarEmpresaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			} catch (RegistroConDependenciaException ex) {
				// The company still has routes or run schemas.
				Messagebox.show(ex.getMessage(),
						Labels.getLabel("editarEmpresaController.window.title"), Messagebox.OK, Messagebox.ERROR);
			}
		}
	}

	/**
	 * Adds the tax record of the chosen state; the state then leaves the choices, since a company
	 * has one tax record a state. The rates are filled in its own window.
	 */
	public void onClick$btnAdicionarImposto(Event ev) {
		Comboitem item = cmbEstadoImposto.getSelectedItem();
		if (item == null) {
			return;
		}
		Estado estado = (Estado) item.getValue();

		EmpresaImposto empresaImposto = new EmpresaImposto();
		empresaImposto.setEmpresa(empresa);
		empresaImposto.setEstado(estado);
		// The record is stored at once, before any rate is filled in. Its rates are entered by
		// double-clicking its row.
		empresaImpostoService.suscribir(empresaImposto);
		empresaImpostoList.addItemNovo(empresaImposto);

		// Removal relies on Estado equality with the entry in the list. The model is rebuilt so
		// the combobox drops the state, and its text is then cleared.
		lsEstadosImposto.remove(estado);
		cmbEstadoImposto.setModel(new BindingListModelList(lsEstadosImposto, true));
		cmbEstadoImposto.setValue(null);
	}

	/**
	 * Opens the registration window on a new registration of the company; it is stored and added
	 * to the list by that window. A blank municipal registration is stored there as exempt.
	 */
	public void onClick$btnAdicionarInscEstadual(Event ev) {
		InscricaoEstadual inscricaoEstadual = new InscricaoEstadual();
		inscricaoEstadual.setEmpresa(empresa);
		inscricaoEstadual.setActivo(Boolean.TRUE);
		inscricaoEstadual.setNumInscricaoMunicipal("");
		verInscricaoEstadual(inscricaoEstadual);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public List<Estado> getLsEstadosImposto() {
		return lsEstadosImposto;
	}

	public void setLsEstadosImposto(List<Estado> lsEstadosImposto) {
		this.lsEstadosImposto = lsEstadosImposto;
	}

}
