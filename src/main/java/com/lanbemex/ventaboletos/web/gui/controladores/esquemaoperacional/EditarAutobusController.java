/*
 * Backs the ZK edit window for a single bus record. doAfterCompose fills the lookup lists and
 * reads the bus and the parent listbox from the execution arguments before the composer setup
 * runs, and uses the wired components such as docsList only after it. Adding or removing a
 * document changes only the rows held in docsList. btnSalvar copies those rows into the bus,
 * rejects a duplicate number and diagram pair, then inserts or updates the bus and mirrors the
 * change in the parent list. btnApagar deletes the bus only when both future-run queries for its
 * diagram come back empty.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.AutobusDoc;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.MarcaAutobus;
import com.lanbemex.ventaboletos.entidad.TipoDocAutobus;
import com.lanbemex.ventaboletos.service.AutobusDocService;
import com.lanbemex.ventaboletos.service.AutobusService;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MarcaAutobusService;
import com.lanbemex.ventaboletos.service.TipoDocAutobusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAutobusDoc;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives every opened window a new controller, so the bus and its pending document
 * rows are never shared between windows.
 */
@Controller("editarAutobusController")
@Scope("prototype")
public class EditarAutobusController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	@Autowired
	private AutobusService autobusService;
	@Autowired
	private AutobusDocService autobusDocService;
	@Autowired
	private DiagramaAutobusService diagramaAutobusService;
	@Autowired
	private CorridaService corridaService;
	@Autowired
	private MarcaAutobusService marcaAutobusService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private CiudadService ciudadService;
	@Autowired
	private TipoDocAutobusService tipoDocAutobusService;
	@Autowired
	private EmpresaService empresaService;
	/**
	 * Lookup lists exposed through the getters below and loaded once in doAfterCompose.
	 */
	private List<DiagramaAutobus> lsDiagramaAutobus;
	private List<Ciudad> lsCiudad;
	private List<ClaseServicio> lsClaseServicio;
	private List<MarcaAutobus> lsMarcas;
	private List<TipoDocAutobus> lsTipoDocAutobus;
	private List<Empresa> lsEmpresas;
	/**
	 * A null autobusId marks a bus that has not been saved yet; several branches below depend on
	 * it.
	 */
	private Autobus autobus;
	/**
	 * Parent window's list, passed in by the opener and updated after a save or delete so it shows
	 * the change.
	 */
	private MyListbox autobusList;
	/**
	 * Holds the document rows to be saved, including saved rows re-added as inactive by btnRemDoc.
	 */
	private MyListbox docsList;
	private MyDatebox fecCaducidad;
	private Textbox txtNome;
	private Textbox txtNumvagon;
	private Combobox cmbDiagramaAutobus;
	private Combobox cmbDiagramaAutobusPiso;
	private Combobox cmbTipoDocAutobus;
	private Combobox cmbMarcas;
	private Combobox cmbClaseServicio;
	private Combobox cmbCiudad;
	private Combobox cmbEmpresas;
	private Button btnApagar;
	
	public Autobus getAutobus() {
		return autobus;
	}


	public void setAutobus(Autobus autobus) {
		this.autobus = autobus;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public List<DiagramaAutobus> getLsDiagramaAutobus() {
		return lsDiagramaAutobus;
	}

	public void setLsDiagramaAutobus(List<DiagramaAutobus> lsDiagramaAutobus) {
		this.lsDiagramaAutobus = lsDiagramaAutobus;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}


	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}


	public Combobox getCmbDiagramaAutobus() {
		return cmbDiagramaAutobus;
	}


	public void setCmbDiagramaAutobus(Combobox cmbDiagramaAutobus) {
		this.cmbDiagramaAutobus = cmbDiagramaAutobus;
	}


	public List<Ciudad> getLsCiudad() {
		return lsCiudad;
	}


	public void setLsCiudad(List<Ciudad> lsCiudad) {
		this.lsCiudad = lsCiudad;
	}


	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}


	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}


	public List<MarcaAutobus> getLsMarcas() {
		return lsMarcas;
	}


	public void setLsMarcas(List<MarcaAutobus> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}


	public List<TipoDocAutobus> getLsTipoDocAutobus() {
		return lsTipoDocAutobus;
	}


	public void setLsTipoDocAutobus(List<TipoDocAutobus> lsTipoDocAutobus) {
		this.lsTipoDocAutobus = lsTipoDocAutobus;
	}
	
	private static Logger log = Logger.getLogger(EditarAutobusController.class);
	

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}


	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}


	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose so the lists already exist when the composer sets up
		// the page.
		lsDiagramaAutobus = diagramaAutobusService.obtenerTodos();
		lsCiudad = ciudadService.obtenerTodos();
		lsClaseServicio = claseServicioService.obtenerTodos();
		lsMarcas = marcaAutobusService.obtenerTodos();
		lsTipoDocAutobus = tipoDocAutobusService.obtenerTodos();
		lsEmpresas = empresaService.obtenerTodos();
		// The opener must pass a non-null "autobus" argument, because getAutobusId is called on it
		// below.
		autobus = (Autobus) Executions.getCurrent().getArg().get("autobus");
		autobusList = (MyListbox) Executions.getCurrent().getArg().get("autobusList");
		super.doAfterCompose(comp);
		docsList.setItemRenderer(new RenderAutobusDoc());
		// Only a saved bus can have stored documents; a new bus starts with an empty document
		// list.
		if (autobus.getAutobusId() != null){
			autobus.setAutobusDocList(autobusDocService.obtenerPorAutobus(autobus));
			docsList.setData(autobus.getAutobusDocList());
		}
		txtNome.focus();
		// A bus that has not been saved has nothing to delete, so the delete button is hidden.
		if (autobus.getAutobusId() == null ){ btnApagar.setVisible(Boolean.FALSE);}
	}

	
	
	/**
	 * Builds an active document from the chosen expiry date and type, stamped with the current
	 * user and time. It is added to docsList only and is persisted when btnSalvar saves the bus. A
	 * type must be selected, since getSelectedItem is dereferenced.
	 */
	public void onClick$btnAddDoc(Event ev) throws InterruptedException{
		Date fec = fecCaducidad.getValue();
		AutobusDoc doc = new AutobusDoc();
		doc.setAutobus(autobus);
		doc.setFechaCaducidad(fec);
		doc.setTipoDocAutobus((TipoDocAutobus)(cmbTipoDocAutobus.getSelectedItem().getValue()));
		doc.setActivo(Boolean.TRUE);
		doc.setFecmodif(Calendar.getInstance().getTime());
		doc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		docsList.addItemNovo(doc);	
	}

	/**
	 * A row must be selected. An unsaved document (null id) just disappears. A saved one is
	 * re-added as inactive with a fresh timestamp and user, so that saving sends its deactivation.
	 * Example: removing a stored document with id 12 leaves it in the list with activo FALSE.
	 */
	public void onClick$btnRemDoc(Event ev) throws InterruptedException{
		AutobusDoc doc = (AutobusDoc) docsList.getSelected();
		docsList.removeSelectedItem();
		if (doc.getAutobusDocId() != null ){
			doc.setFecmodif(Calendar.getInstance().getTime());
			doc.setActivo(Boolean.FALSE);
			doc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			docsList.addItemNovo(doc);	
	}
	}
	
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		// reading the fields runs their constraint checks
		txtNome.getValue();
		txtNumvagon.getValue();
		cmbDiagramaAutobus.getSelectedItem();
		try{

			// Every save marks the bus active and stamps it with the current time and user.
			autobus.setActivo(Boolean.TRUE);
			autobus.setFecmodif(Calendar.getInstance().getTime());
			autobus.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// Each combo with no selection sets its reference on the bus to null.
			autobus.setEmpresa( cmbEmpresas.getSelectedItem()==null?null:
				(Empresa)(cmbEmpresas.getSelectedItem().getValue()) );
			autobus.setMarcaAutobus( cmbMarcas.getSelectedItem()==null?null:
				(MarcaAutobus)(cmbMarcas.getSelectedItem().getValue()) );
			autobus.setCiudad( cmbCiudad.getSelectedItem()==null?null:
				(Ciudad)(cmbCiudad.getSelectedItem().getValue()) );
			autobus.setClaseServicio( cmbClaseServicio.getSelectedItem()==null?null:
				(ClaseServicio)(cmbClaseServicio.getSelectedItem().getValue()) );
			autobus.setDiagramaAutobusPiso( cmbDiagramaAutobusPiso.getSelectedItem()==null?null:
				(DiagramaAutobus)(cmbDiagramaAutobusPiso.getSelectedItem().getValue()) );
			// Contains both active and deactivated rows, so removals are saved together with
			// additions.
			autobus.setAutobusDocList(docsList.getListData());
			// Looks for buses with the same number and diagram to detect duplicates.
			List<Autobus> lsAutobus = autobusService.buscar(autobus.getNumautobus(),
					autobus.getDiagramaAutobus());

			// Saving is allowed when there is no match, or when the bus is being edited and its
			// own id is among the matches. Example: editing bus 7 with matches [7] saves; matches
			// [3] blocks; a new bus with any match is blocked.
			boolean podeSalvar = false;
			if (lsAutobus.isEmpty()) {
				podeSalvar = true;
			} else { // achou colocarao ja existe
				if (autobus.getAutobusId() != null) { //nao novo
					// se encontrou o mesmo item entao editando item
					for (Autobus c : lsAutobus) {
						if (c.getAutobusId().equals(autobus.getAutobusId()))
							podeSalvar = true;
					}
				}
			}
			if (!podeSalvar) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarAutobusController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}else {
				// A null id means insert and append to the parent list; otherwise update and
				// refresh the existing row.
				if (autobus.getAutobusId() == null){
					autobusService.suscribir(autobus);
					autobusList.addItem(autobus);
				}else{
					autobusService.actualizacion(autobus);
					autobusList.updateItem(autobus);
				}
				Messagebox.show(Labels.getLabel("editarAutobusController.MSG.suscribirOK"), Labels.getLabel("editarAutobusController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				// The window closes only after a successful save. The duplicate and error paths
				// leave it open for correction.
				closeWindow();
			}
		} catch (Exception ex) {
			// Any failure from the services is logged and shown as a generic error.
			log.error("editarAutobusController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAutobusController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			// Nothing is deleted unless the user answers YES.
			int resp = Messagebox.show(Labels.getLabel("editarAutobusController.MSG.borrarPergunta"),
					Labels.getLabel("editarAutobusController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				// Both the direct and the operating-roster future-run lookups must be empty, and
				// both are keyed by the bus's diagram.
				if (corridaService.buscarPorAutobusCorridasFuturas(autobus.getDiagramaAutobus()).isEmpty() && 
					corridaService.buscarPorRolOperativoCorridasFuturas(autobus.getDiagramaAutobus()).isEmpty()	) {
					autobusService.borrar(autobus);
					Messagebox.show(Labels.getLabel("editarAutobusController.MSG.borrarOK"),
							Labels.getLabel("editarAutobusController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					// Removes the row from the parent list once the delete has succeeded.
					autobusList.removeItem(autobus);
					closeWindow();
				}else{
					Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.MSG.Corrida.Futura"),
							Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				}
			}
		} catch (Exception ex) {
			// Failures here are only logged. No message is shown and the window stays open.
			log.error(ex);
		}
	}


	public Textbox getTxtNumvagon() {
		return txtNumvagon;
	}


	public void setTxtNumvagon(Textbox txtNumvagon) {
		this.txtNumvagon = txtNumvagon;
	}


}
