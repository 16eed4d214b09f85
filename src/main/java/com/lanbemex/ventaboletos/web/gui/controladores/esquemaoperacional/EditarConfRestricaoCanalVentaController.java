/*
 * Drives the ZK window that creates, edits, copies and deletes one sales-channel restriction
 * configuration (ConfRestricaoCanalVenta) and its child rows: route segments (tramos), points of
 * sale, date exceptions, granting bodies (orgão concedente), routes and granting-body segments.
 * The record and the caller's listbox arrive as execution arguments, and doAfterCompose fills the
 * combos and lists from them. Each child kind is held in the entity's own list and also in a
 * separate "Temp" working list. Deleting a row that is already stored calls the service at once,
 * while new rows wait for save. Save swaps the Temp lists into the entity and persists it.
 * Choosing granting bodies rebuilds the route combo, and choosing routes rebuilds the stop combos
 * used for granting-body segments.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoExcecao;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoOrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoPtovta;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoRutas;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramo;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramoOC;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConfRestricaoCanalVentaService;
import com.lanbemex.ventaboletos.service.ConfRestricaoExcecaoService;
import com.lanbemex.ventaboletos.service.ConfRestricaoOrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ConfRestricaoPtovtaService;
import com.lanbemex.ventaboletos.service.ConfRestricaoRutasService;
import com.lanbemex.ventaboletos.service.ConfRestricaoTramoOCService;
import com.lanbemex.ventaboletos.service.ConfRestricaoTramoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.MyComboRutaRenderer;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestOrgaoConcedente;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestRuta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestTramoOC;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestricaoExcecao;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestricaoPtovta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfRestricaoTramo;

import java.util.ArrayList;
import java.util.Calendar;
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
import org.zkoss.zul.Constraint;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;

@Controller("editarConfRestricaoCanalVentaController")
@Scope("prototype")
public class EditarConfRestricaoCanalVentaController extends MyGenericForwardComposer {

	private static Logger log = Logger.getLogger(EditarConfRestricaoCanalVentaController.class);
	private static final long serialVersionUID = 1L;

	@Autowired
	private ConfRestricaoCanalVentaService confRestricaoCanalVentaService;

	@Autowired
	private TipoPuntoVentaService tipoPtoVtaService;

	@Autowired
	private RutaService rutaService;

	/**
	 * Used only to delete stored exception rows when the user removes them.
	 */
	@Autowired
	private ConfRestricaoExcecaoService confRestricaoExcecaoServide;

	@Autowired
	private ConfRestricaoPtovtaService confRestricaoPtovtaService;
	
	@Autowired
	private ConfRestricaoTramoService confRestricaoTramoService;

	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private ParadaService paradaService;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired
	private ConfRestricaoOrgaoConcedenteService confRestricaoOrgaoConcedenteService;
	
	@Autowired
	private ConfRestricaoRutasService confRestricaoRutasService;
	
	@Autowired
	private ConfRestricaoTramoOCService confRestricaoTramoOCService;
	
	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;

	/**
	 * Record being edited: first the instance passed in, then the copy reloaded by id for an
	 * existing record, and after Copiar the new copy built from it.
	 */
	private ConfRestricaoCanalVenta confRestricaoCanalVenta;

	private List<TipoPuntoVenta> lsTipoPtoVta;
	/**
	 * Working list of point-of-sale rows that save writes into the entity; stored rows leave it
	 * when removed, new rows join it when added.
	 */
	private List<ConfRestricaoPtovta> lsConfRestricaoPtovtaTemp;
	
	private List<Ruta> lsRuta;
	
	private List<Empresa> lsEmpresa;
	
	/**
	 * Tramos shown in the two tramo combos and used for duplicate checks; for a new record it is
	 * also the entity's tramo list, so adding to it also adds to the entity.
	 */
	private List<ConfRestricaoTramo> lsConfRestricaoTramo;
	/**
	 * Tramo list that save writes into the entity in place of the list the user saw.
	 */
	private List<ConfRestricaoTramo> lsConfRestricaoTramoTemp;

	/**
	 * Working exception list handed to the entity on save.
	 */
	private List<ConfRestricaoExcecao> lsConfRestricaoExcecaoTemp;
	
	/**
	 * Working route list handed to the entity on save; rows whose removal was persisted are taken
	 * out of it.
	 */
	private List<ConfRestricaoRutas> lsConfRestricaoRutaTemp;
	
	private List<ConfRestricaoRutas> lsConfRestricaoRuta;
	
	/**
	 * Working granting-body segment list handed to the entity on save.
	 */
	private List<ConfRestricaoTramoOC> lsConfRestricaoTramoOCTemp;
	
	/**
	 * Listbox of the calling window, updated after save and cleared of the record after delete.
	 */
	private MyListbox confRestricaoCanalVentaList;
	private MyListbox excecaoDataList;

	private Button btnApagar;

	private Button btnCopiar;
	
	/**
	 * Origin and destination for a new tramo; verificarLinhaTodosSelecionada locks both to the -1
	 * stop when the -1 route is in play.
	 */
	private MyComboboxParada cmbOrigen;
	private MyComboboxParada cmbDestino;

	private Combobox cmbRuta;	
	private Combobox cmbTipoPtoVta;
	/**
	 * Lists the configuration's own tramos so a point-of-sale row can be tied to one of them; the
	 * exception combo below does the same for exceptions.
	 */
	private Combobox cmbConfRestricaoTramoPtoVta;
	private Combobox cmbConfRestricaoTramoExcecao;
	private Combobox cmbEmpresa;
	
	private Datebox dtExcecaoServicio;
	/**
	 * Its value is copied into each new tramo only when the component exists.
	 */
	private Timebox timeTempoPermitir;
	
	/**
	 * The seven weekday checkboxes are read into every new tramo as the days it applies to.
	 */
	private Checkbox chkSegunda;
	private Checkbox chkTerca;
	private Checkbox chkQuarta;
	private Checkbox chkQuinta;
	private Checkbox chkSexta;
	private Checkbox chkSabado;
	private Checkbox chkDomingo;	

	private Textbox txtDescConf;
	
	/**
	 * Validity period; save rejects a start after the end.
	 */
	private Datebox feciniciovigencia;
	private Datebox fecfinvigencia;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
	
	private MyListbox confRestricaoPtovtaDataList;
	
	private MyListbox confRestricaoTramoDataList;
	
	private Combobox cmbOrgaoConcedente;
	
	private List<OrgaoConcedente> lsOrgaoConcedente;
	
	/**
	 * Working granting-body list handed to the entity on save; the copy also re-points every row
	 * in it.
	 */
	private List<ConfRestricaoOrgaoConcedente> lsConfRestricaoOrgaoConcedenteTemp;
	
	private MyListbox confRestOrgaoConcedenteDataList;
	
	private Combobox cmbExcecaoRutas;
	
	/**
	 * Routes offered in cmbExcecaoRutas, built from the chosen granting bodies;
	 * buscarListaDeTrechosPorLinhas also walks all of them when the -1 route is among the
	 * configured routes.
	 */
	private List<Ruta> lsRutasOrgaoConcedente;
		
	private MyListbox confRestRutasDataList;
	
	private Combobox cmbOrigemTramoOC;

	private Combobox cmbDestinoTramoOC;
	
	/**
	 * Stops of the configured routes, shared as the source of both granting-body segment combos.
	 */
	private List<Parada> lsParadaOC;
	
	private MyListbox confRestTramoOCDataList;
	
	public ConfRestricaoCanalVenta getConfRestricaoCanalVenta() {
		return confRestricaoCanalVenta;
	}

	public void setConfRestricaoCanalVenta(ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		this.confRestricaoCanalVenta = confRestricaoCanalVenta;
	}

	public List<TipoPuntoVenta> getLsTipoPtoVta() {
		return lsTipoPtoVta;
	}

	public void setLsTipoPtoVta(List<TipoPuntoVenta> lsTipoPtoVta) {
		this.lsTipoPtoVta = lsTipoPtoVta;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		confRestricaoCanalVenta = (ConfRestricaoCanalVenta) Executions.getCurrent().getArg().get("confRestricaoCanalVenta");

		confRestricaoCanalVentaList = (MyListbox) Executions.getCurrent().getArg().get("confRestricaoCanalVentaList");

		// Point-of-sale types and companies are loaded before composition and exposed through
		// getters.
		lsTipoPtoVta = tipoPtoVtaService.obtenerTodos();
		
		lsEmpresa = obterEmpresasUsuarioLogadoComOpcaoTodas();

		// Every working list starts empty so the add handlers can append to it without null
		// checks.
		lsConfRestricaoTramo = new ArrayList<ConfRestricaoTramo>();
		lsConfRestricaoTramoTemp = new ArrayList<ConfRestricaoTramo>();
		
		lsConfRestricaoExcecaoTemp = new ArrayList<ConfRestricaoExcecao>();
		
		lsConfRestricaoRuta = new ArrayList<ConfRestricaoRutas>();
		lsConfRestricaoRutaTemp = new ArrayList<ConfRestricaoRutas>();
		
		lsConfRestricaoPtovtaTemp = new ArrayList<ConfRestricaoPtovta>();
		
		lsConfRestricaoTramoOCTemp = new ArrayList<ConfRestricaoTramoOC>();
		
		lsConfRestricaoOrgaoConcedenteTemp = new ArrayList<ConfRestricaoOrgaoConcedente>();
		
		super.doAfterCompose(comp);

		atualizarComboOrgaoCOncedente();
		
		// The company becomes mandatory only when the MOSTRAR_EQUIVALENCIA custom setting is off.
		if (!ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.MOSTRAR_EQUIVALENCIA.getDescricao())) {
			cmbEmpresa.setConstraint("no empty");
		}

		cmbRuta.setItemRenderer(new MyComboRutaRenderer());

		// A null id marks a new record: delete and copy are hidden, and the point-of-sale list is
		// seeded with the single row from obtenerPtovtaTodos.
		if (confRestricaoCanalVenta.getConfRestricaoCanalVentaId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
			btnCopiar.setVisible(Boolean.FALSE);
			
			List<ConfRestricaoPtovta> lsPtovta = new ArrayList<ConfRestricaoPtovta>();
			lsPtovta.add(confRestricaoPtovtaService.obtenerPtovtaTodos());
			// The Temp list gets its own list object holding the same seeded row, so removing from
			// one list does not remove from the other.
			lsConfRestricaoPtovtaTemp.addAll(lsPtovta);
			
			confRestricaoCanalVenta.setLsConfRestricaoPtovta(lsPtovta);
			confRestricaoCanalVenta.setLsConfRestricaoTramo(lsConfRestricaoTramo);

			confRestricaoPtovtaDataList.setData(lsPtovta);
		} else {
			
			// For an existing record the instance is reloaded by id, and the loaded child lists
			// feed the listboxes and the Temp lists.
			confRestricaoCanalVenta = confRestricaoCanalVentaService.obtenerID(confRestricaoCanalVenta
					.getConfRestricaoCanalVentaId());

			excecaoDataList.setData(confRestricaoCanalVenta.getLsConfRestricaoExcecao());
			lsConfRestricaoExcecaoTemp.addAll(confRestricaoCanalVenta.getLsConfRestricaoExcecao());			
			
			confRestricaoPtovtaDataList.setData(confRestricaoCanalVenta.getLsConfRestricaoPtovta());
			confRestricaoTramoDataList.setData(confRestricaoCanalVenta.getLsConfRestricaoTramo());
						
			// From here lsConfRestricaoTramo and the entity's list are the same object, while the
			// Temp list is a separate list with the same elements.
			lsConfRestricaoTramo = confRestricaoCanalVenta.getLsConfRestricaoTramo();
			lsConfRestricaoTramoTemp.addAll(lsConfRestricaoTramo);
			
			lsConfRestricaoPtovtaTemp.addAll(confRestricaoCanalVenta.getLsConfRestricaoPtovta());
			
			// Runs only after lsConfRestricaoTramo points at the loaded tramos, so both combos
			// list them.
			atualizarCombosDeTramosRestritos();

			confRestOrgaoConcedenteDataList.setData(confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente());
			
			confRestRutasDataList.setData(confRestricaoCanalVenta.getLsConfRestricaoRutas());			
			lsConfRestricaoRuta = confRestricaoCanalVenta.getLsConfRestricaoRutas();
			lsConfRestricaoRutaTemp.addAll(confRestricaoCanalVenta.getLsConfRestricaoRutas());
			
			confRestTramoOCDataList.setData(confRestricaoCanalVenta.getLsConfRestricaoTramoOC());
			lsConfRestricaoTramoOCTemp.addAll(confRestricaoCanalVenta.getLsConfRestricaoTramoOC());
			
			lsConfRestricaoOrgaoConcedenteTemp.addAll(confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente());
			
			// A failure in clonar is only logged; loading goes on.
			try {
				confRestricaoCanalVenta.clonar();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
		
		// Renderers are set in both branches, after the data lists were filled.
		excecaoDataList.setItemRenderer(new RenderConfRestricaoExcecao());
		confRestricaoPtovtaDataList.setItemRenderer(new RenderConfRestricaoPtovta());
		confRestricaoTramoDataList.setItemRenderer(new RenderConfRestricaoTramo());
		confRestOrgaoConcedenteDataList.setItemRenderer(new RenderConfRestOrgaoConcedente());
		confRestRutasDataList.setItemRenderer(new RenderConfRestRuta());
		confRestTramoOCDataList.setItemRenderer(new RenderConfRestTramoOC());
		
		buscarListaDeLinhasPorOrgaoConcedente();
		
		buscarListaDeTrechosPorLinhas();
		
		verificarLinhaTodosSelecionada();

	}

	/**
	 * Atualiza lista de órgão concedente para apresentar ao usuário.
	 * 
	 */
	private void atualizarComboOrgaoCOncedente() {
		// On failure the error is only logged and the combo keeps its previous model.
		try {
			lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
			cmbOrgaoConcedente.setModel( new ListModelList(lsOrgaoConcedente) );
			// No granting body starts selected, so the add button shows its message until the user
			// picks one.
			cmbOrgaoConcedente.setSelectedItem(null);
		}
		catch (Exception e) {			
			log.error("Erro ao carregar os orgaos Concedentes: ", e);
		}		
	}

	/**
	 * Puts the company with id -1 first, followed by the logged user's companies; a user with two
	 * companies gets three entries.
	 */
	private List<Empresa> obterEmpresasUsuarioLogadoComOpcaoTodas() {
		List<Empresa> listaEmpresas = new ArrayList<Empresa>();
		
		listaEmpresas.add(empresaService.obtenerID(-1));
		
		listaEmpresas.addAll(UsuarioLogado.getUsuarioLogado().getEmpresa());
		
		return listaEmpresas;
	}
	
	/**
	 * Both combos get their own model over the same tramo list and lose their selection; called
	 * after every tramo add or remove so they stay in step with it.
	 */
	private void atualizarCombosDeTramosRestritos() {
		
		cmbConfRestricaoTramoExcecao.setModel(new ListModelList(lsConfRestricaoTramo));
		cmbConfRestricaoTramoExcecao.setSelectedItem(null);

		cmbConfRestricaoTramoPtoVta.setModel(new ListModelList(lsConfRestricaoTramo));
		cmbConfRestricaoTramoPtoVta.setSelectedItem(null);
		
	}	

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}
	
	private boolean clone = false;

	/**
	 * A stored tramo is taken out of both lists and deleted through the service at once; an
	 * unsaved one is only dropped from the entity, the Temp list and the listbox. The combos are
	 * refreshed in either case.
	 */
	public void onClick$btnRemoverConfRestricaoTramo(Event ev) throws InterruptedException {
				
		ConfRestricaoTramo tramo = (ConfRestricaoTramo) confRestricaoTramoDataList.getSelected();
		
		if (tramo != null) {
			if (tramo.getConfRestricaoTramoId() != null) {
				lsConfRestricaoTramo.remove(tramo);
				lsConfRestricaoTramoTemp.remove(tramo);
				confRestricaoTramoService.borrar(tramo);
			} else {
				confRestricaoCanalVenta.getLsConfRestricaoTramo().remove(tramo);
				lsConfRestricaoTramoTemp.remove(tramo);
				
				confRestricaoTramoDataList.removeItem(tramo);
				
				lsConfRestricaoTramo.remove(tramo);				
			}
			confRestricaoTramoDataList.removeItem(tramo);
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.selecionarrestricaoPtovta"), 
					  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
					  Messagebox.OK, Messagebox.INFORMATION);
		}
		
		atualizarCombosDeTramosRestritos();
		
	}

	/**
	 * Builds a tramo from the form; any origin, destination or type left blank stays null (the
	 * type is set to null explicitly).
	 */
	public void onClick$btnAdicionarConfRestricaoTramo(Event ev) {
		
		cmbOrigen.getValue(true);
		cmbDestino.getValue(true);
		
		ConfRestricaoTramo tramo = new ConfRestricaoTramo();		
		
		if (cmbTipoPtoVta.getSelectedItem() != null)
			tramo.setTipoPuntoVenta((TipoPuntoVenta) cmbTipoPtoVta.getSelectedItem().getValue());
		else 
			tramo.setTipoPuntoVenta(null);
		
		if (cmbOrigen.getSelectedItem() != null)
			tramo.setOrigem((Parada) cmbOrigen.getSelectedItem().getValue());
		
		if (cmbDestino.getSelectedItem() != null)
			tramo.setDestino((Parada) cmbDestino.getSelectedItem().getValue());
		
		if (timeTempoPermitir != null)
			tramo.setTempoPermitir(timeTempoPermitir.getValue());
		
		tramo.setSegunda(chkSegunda.isChecked());
		tramo.setTerca(chkTerca.isChecked());
		tramo.setQuarta(chkQuarta.isChecked());
		tramo.setQuinta(chkQuinta.isChecked());
		tramo.setSexta(chkSexta.isChecked());
		tramo.setSabado(chkSabado.isChecked());
		tramo.setDomingo(chkDomingo.isChecked());
		
		tramo.setConfRestricaoCanalVenta(confRestricaoCanalVenta);
		tramo.setActivo(Boolean.TRUE);
		// Stamps the logged user and the current time on the new row, as every add handler here
		// does.
		tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tramo.setFecmodif(Calendar.getInstance().getTime());

		// Duplicates are decided by ConfRestricaoTramo.equals and are skipped silently; an
		// accepted tramo goes into both lists and the listbox, and the combos are refreshed.
		if (!lsConfRestricaoTramo.contains(tramo)) {
			lsConfRestricaoTramo.add(tramo);
			lsConfRestricaoTramoTemp.add(tramo);
			confRestricaoTramoDataList.addItemNovo(tramo);
			
			confRestricaoCanalVenta.setLsConfRestricaoTramo(lsConfRestricaoTramo);
			
			atualizarCombosDeTramosRestritos();						
		}
		
	}
	
	
	/**
	 * Acts only on the first click, because clone is then set; the controller then works on the
	 * copy, so the later save and delete apply to it.
	 */
	public void onClick$btnCopiar(Event ev) throws CloneNotSupportedException, InterruptedException {
		
		if (!clone) {
			ConfRestricaoCanalVenta confRestricaoCanalVentaNovo = confRestricaoCanalVenta
					.getNewConfRestricaoCanalVenta(confRestricaoCanalVenta);
			
			// The description constraint is removed while the field is blanked and then put back,
			// so clearing the field does not run into its own rule.
			Constraint constraint = txtDescConf.getConstraint();

			txtDescConf.setConstraint("");
			confRestricaoCanalVentaNovo.setDescConfRestricaoCanalVenta("");
			txtDescConf.setValue("");
			
			txtDescConf.setConstraint(constraint);
			clone = Boolean.TRUE;
			
			copiarListasConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
			
			confRestricaoCanalVenta = confRestricaoCanalVentaNovo;
		}

	}

	/**
	 * Tramos, point-of-sale and exception children are copied by their own methods; the granting
	 * body, route and OC tramo children in the Temp lists get their ids cleared and point to the copy.
	 */
	protected void copiarListasConfRestricaoCanalVenta(ConfRestricaoCanalVenta confRestricaoCanalVentaNovo) {
		copiarConfRestricaoTramos(confRestricaoCanalVentaNovo);
		
		copiarConfRestricaoPtoVta(confRestricaoCanalVentaNovo);
		
		copiarConfRestricaoExcecao(confRestricaoCanalVentaNovo);
		
		for (ConfRestricaoOrgaoConcedente restOrgao : lsConfRestricaoOrgaoConcedenteTemp) {
			restOrgao.setConfRestOrgaoConcedenteId(null);
			restOrgao.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
		}
		for (ConfRestricaoRutas restRutas : lsConfRestricaoRutaTemp) {
			restRutas.setConfRestRutasId(null);
			restRutas.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
		}
		for (ConfRestricaoTramoOC restTramoOC : lsConfRestricaoTramoOCTemp) {
			restTramoOC.setConfRestTramoOCId(null);
			restTramoOC.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
		}
	}

	/**
	 * Swaps the copy's exception list for a new empty one and walks the old one: each row is moved
	 * out of the listbox, loses its id, is stamped as active by the current user, is pointed at
	 * the copy and is re-added as a new item.
	 */
	protected void copiarConfRestricaoExcecao(ConfRestricaoCanalVenta confRestricaoCanalVentaNovo) {
		List<ConfRestricaoExcecao> listaAuxExcecao = confRestricaoCanalVentaNovo.getLsConfRestricaoExcecao();
		confRestricaoCanalVentaNovo.setLsConfRestricaoExcecao(new ArrayList<ConfRestricaoExcecao>());					
		for (ConfRestricaoExcecao restricaoExcecao : listaAuxExcecao) {
			excecaoDataList.removeItem(restricaoExcecao);
			restricaoExcecao.setConfRestricaoExcecaoId(null);
			restricaoExcecao.setActivo(Boolean.TRUE);
			restricaoExcecao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			restricaoExcecao.setFecmodif(Calendar.getInstance().getTime());
						
			ConfRestricaoTramo tramo = restricaoExcecao.getConfRestricaoTramo();
			
			// An exception tied to a tramo also clears that tramo's id and re-points it to the
			// copy.
			if (tramo != null) {
				tramo.setConfRestricaoTramoId(null);
				restricaoExcecao.setConfRestricaoTramo(tramo);
				tramo.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
			}
			
			restricaoExcecao.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
			confRestricaoCanalVentaNovo.getLsConfRestricaoExcecao().add(restricaoExcecao);
			excecaoDataList.addItemNovo(restricaoExcecao);
		}
	}

	/**
	 * Same walk as for exceptions: the copy gets a new list, and each point-of-sale row loses its
	 * id, is restamped and re-linked to the copy, and is re-added to the listbox.
	 */
	protected void copiarConfRestricaoPtoVta(ConfRestricaoCanalVenta confRestricaoCanalVentaNovo) {
		List<ConfRestricaoPtovta> listaAuxPtoVta = confRestricaoCanalVentaNovo.getLsConfRestricaoPtovta();
		confRestricaoCanalVentaNovo.setLsConfRestricaoPtovta(new ArrayList<ConfRestricaoPtovta>());
		for (ConfRestricaoPtovta restricaoPtovta : listaAuxPtoVta) {
			confRestricaoPtovtaDataList.removeItem(restricaoPtovta);
			restricaoPtovta.setConfRestricaoPtovtaId(null);
			restricaoPtovta.setActivo(Boolean.TRUE);
			restricaoPtovta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			restricaoPtovta.setFecmodif(Calendar.getInstance().getTime());
			restricaoPtovta.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
			
			// A linked tramo is detached from its stored id and pointed at the copy as well.
			ConfRestricaoTramo tramo = restricaoPtovta.getConfRestricaoTramo();
			if (tramo != null) {
				tramo.setConfRestricaoTramoId(null);				
				restricaoPtovta.setConfRestricaoTramo(tramo);
				tramo.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);				
			}

			confRestricaoCanalVentaNovo.getLsConfRestricaoPtovta().add(restricaoPtovta);
			confRestricaoPtovtaDataList.addItemNovo(restricaoPtovta);
		}
	}

	/**
	 * Same walk for tramos: ids are cleared, each row is restamped as active and re-linked, and
	 * the rows are moved into a new list and back into the listbox as new items.
	 */
	protected void copiarConfRestricaoTramos(ConfRestricaoCanalVenta confRestricaoCanalVentaNovo) {
		List<ConfRestricaoTramo> listaAuxTramo = confRestricaoCanalVentaNovo.getLsConfRestricaoTramo();
		confRestricaoCanalVentaNovo.setLsConfRestricaoTramo(new ArrayList<ConfRestricaoTramo>());
		for (ConfRestricaoTramo restricaoTramo : listaAuxTramo) {
			confRestricaoTramoDataList.removeItem(restricaoTramo);
			restricaoTramo.setConfRestricaoTramoId(null);
			restricaoTramo.setConfRestricaoCanalVenta(confRestricaoCanalVentaNovo);
			restricaoTramo.setActivo(Boolean.TRUE);
			restricaoTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			restricaoTramo.setFecmodif(Calendar.getInstance().getTime());

			confRestricaoCanalVentaNovo.getLsConfRestricaoTramo().add(restricaoTramo);
			confRestricaoTramoDataList.addItemNovo(restricaoTramo);
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// Reading the value runs the combo's constraint, so with "no empty" set a blank company
		// stops the save here.
		cmbEmpresa.getValue();
		
		Date dataDe = feciniciovigencia.getValue();
		Date dataAte = fecfinvigencia.getValue();
		// Pushes the end time to the last second of its minute, so an end of 10:30:00 becomes
		// 10:30:59 before the comparison and the save.
		dataAte.setSeconds(59);
		
		if(dataDe.after(dataAte)){
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.vigenciaInvalida"), 
					  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
					  Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		
		// Blank route text clears the route, so validaOrigemEDestinoDaRuta skips its checks.
		if(cmbRuta.getValue().toString().trim().equals("")){
			confRestricaoCanalVenta.setRuta(null);
		}		
		
		// Stops at the first tramo whose stops fail against the route; the message has already
		// been shown by the validator.
		for (ConfRestricaoTramo confRestricaoTramo : lsConfRestricaoTramo) {
			if(validaOrigemEDestinoDaRuta(confRestricaoTramo.getOrigem(), confRestricaoTramo.getDestino())){
				return;
			}		
		}
		
		try {
			
			// An empty tramo list blocks the save, while a null list passes this check.
			if (confRestricaoCanalVenta.getLsConfRestricaoTramo() != null &&
					confRestricaoCanalVenta.getLsConfRestricaoTramo().isEmpty()) {
				Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.semTramosSelecionados"), 
						  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
						  Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			
				//Copia os dados do primeiro trecho para os campos da própria configuração
				mantendoACompatibilidade();
				
				// The entity's lists are replaced by the Temp lists, so stored rows whose removal
				// was already persisted are left out and new rows are included.
				confRestricaoCanalVenta.setLsConfRestricaoTramo(lsConfRestricaoTramoTemp);
				confRestricaoCanalVenta.setLsConfRestricaoExcecao(lsConfRestricaoExcecaoTemp);
				confRestricaoCanalVenta.setLsConfRestricaoRutas(lsConfRestricaoRutaTemp);
				confRestricaoCanalVenta.setLsConfRestricaoOrgaoConcedente(lsConfRestricaoOrgaoConcedenteTemp);
				confRestricaoCanalVenta.setLsConfRestricaoPtovta(lsConfRestricaoPtovtaTemp);
				confRestricaoCanalVenta.setLsConfRestricaoTramoOC(lsConfRestricaoTramoOCTemp);
				
				// Re-links every point-of-sale row to the current instance, which matters after
				// Copiar replaced it.
				if(!confRestricaoCanalVenta.getLsConfRestricaoPtovta().isEmpty()) {
					for (ConfRestricaoPtovta cre : confRestricaoCanalVenta.getLsConfRestricaoPtovta()) {
						cre.setConfRestricaoCanalVenta(confRestricaoCanalVenta);
					}
				}
				
				// The start date is passed through DateUtil.inicioFecha just before persisting.
				zerarHoraVigenciaInicial();
				
				confRestricaoCanalVentaService.suscribirActualizar(confRestricaoCanalVenta);
				
				confRestricaoCanalVentaList.updateItem(confRestricaoCanalVenta);
				
				Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.suscribirOK"), 
						  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
						  Messagebox.OK, Messagebox.INFORMATION);
				
				closeWindow();					
				
		} catch (BusinessException e) {
			
			Messagebox.show(e.getMessage(), 
					  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
					  Messagebox.OK, Messagebox.EXCLAMATION);
			
		}

	}

	/**
	 * Reads element 0 of the entity's tramo list, so it needs a non-empty list; save calls it only
	 * after the isEmpty check and before the Temp swap.
	 */
	private void mantendoACompatibilidade() {
		confRestricaoCanalVenta.setTipoPuntoVenta(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getTipoPuntoVenta());
		confRestricaoCanalVenta.setTempoPermitir(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getTempoPermitir());
		confRestricaoCanalVenta.setSegunda(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getSegunda());
		confRestricaoCanalVenta.setTerca(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getTerca());
		confRestricaoCanalVenta.setQuarta(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getQuarta());
		confRestricaoCanalVenta.setQuinta(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getQuinta());
		confRestricaoCanalVenta.setSexta(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getSexta());
		confRestricaoCanalVenta.setSabado(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getSabado());
		confRestricaoCanalVenta.setDomingo(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getDomingo());
		confRestricaoCanalVenta.setOrigem(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getOrigem());
		confRestricaoCanalVenta.setDestino(confRestricaoCanalVenta.getLsConfRestricaoTramo().get(0).getDestino());
	}

	/**
	 * Returns true when the pair is invalid, after showing why; it checks only when a route other
	 * than -1 is set, and an origin or destination that is null or has id -1 is not checked.
	 */
	private Boolean validaOrigemEDestinoDaRuta(Parada origen, Parada destino) throws InterruptedException {
		
		Integer numSecuenciaDestino = -1; 
		Integer numSecuenciaOrigen = -1;
		
		if(confRestricaoCanalVenta.getRuta() != null
				&& !confRestricaoCanalVenta.getRuta().getRutaId().equals(-1)){
			
			if(origen != null && origen.getParadaId() != -1){
				// A sequence of -1 from the service means the stop is not on the route.
				numSecuenciaOrigen = rutaService.getNumSecuenciaOrigen(confRestricaoCanalVenta.getRuta().getRutaId(), origen.getParadaId());
				if(numSecuenciaOrigen == -1){
					Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.OrigenInvalida"), 
							  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
							  Messagebox.OK, Messagebox.INFORMATION);
					return true;
				}
			}
			
			if(destino != null && destino.getParadaId() != -1){
				numSecuenciaDestino = rutaService.getNumSecuenciaDestino(confRestricaoCanalVenta.getRuta().getRutaId(), destino.getParadaId());
				if(numSecuenciaDestino == -1){
					Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.destinoInvalido"), 
							  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
							  Messagebox.OK, Messagebox.INFORMATION);				
					return true;
				}
			}
			
			// When both stops are on the route, the origin must not come after the destination:
			// origin 5 with destination 2 is rejected, and equal sequences pass.
			if(numSecuenciaOrigen != -1 && numSecuenciaDestino != -1){
				if(numSecuenciaOrigen > numSecuenciaDestino){
					Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.sentidoInvalido"), 
							  Labels.getLabel("editarConfRestricaoCanalVentaController.window.title"), 
							  Messagebox.OK, Messagebox.INFORMATION);
					return true;
				}
			}
			
		}
		
		return false;
	}

	private void zerarHoraVigenciaInicial() {

		confRestricaoCanalVenta.setFeciniciovigencia(DateUtil.inicioFecha(confRestricaoCanalVenta.getFeciniciovigencia()));

	}

	/**
	 * Deletes only after the user answers YES; any other answer leaves the record and window
	 * untouched.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		Integer resp = Messagebox.show(Labels
				.getLabel("editarConfRestricaoCanalVentaController.MSG.borrarPergunta"), Labels
				.getLabel("editarConfRestricaoCanalVentaController.window.title"),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if (resp.equals(Messagebox.YES)) {
			confRestricaoCanalVentaService.borrar(confRestricaoCanalVenta);
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.borrarOK"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			confRestricaoCanalVentaList.removeItem(confRestricaoCanalVenta);
			closeWindow();
		}
	}

	/**
	 * Needs a tramo from the combo; with no point of sale chosen the row gets the -1 point of
	 * sale, which the inline comment treats as all of them.
	 */
	public void onClick$btnAddRestricaoPtovta(Event ev) throws InterruptedException {
		
		if (cmbConfRestricaoTramoPtoVta.getSelectedItem() != null) {
			ConfRestricaoTramo tramoRestrito = (ConfRestricaoTramo) cmbConfRestricaoTramoPtoVta.getSelectedItem().getValue();
			PuntoVenta pv = null;
			if (cmbPuntoVenta.getSelectedItem() != null) {
				pv = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
			} else {
				pv = puntoVentaService.obtenerID(-1); //Todos os PTOVTAS
			}
			ConfRestricaoPtovta ptovta = new ConfRestricaoPtovta();
			ptovta.setPuntoVenta(pv);
			ptovta.setConfRestricaoCanalVenta(confRestricaoCanalVenta);
			ptovta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			ptovta.setFecmodif(Calendar.getInstance().getTime());
			ptovta.setConfRestricaoTramo(tramoRestrito);
			ptovta.setActivo(Boolean.TRUE);						
			if (confRestricaoCanalVenta.getLsConfRestricaoPtovta() == null) {
				confRestricaoCanalVenta.setLsConfRestricaoPtovta(new ArrayList<ConfRestricaoPtovta>());
			}
						
			// Duplicates are decided by ConfRestricaoPtovta.equals and are reported instead of
			// added.
			boolean ptovtaJaCadastrado = confRestricaoCanalVenta.getLsConfRestricaoPtovta().contains(ptovta);	
			
			if (!ptovtaJaCadastrado) {
								
				confRestricaoCanalVenta.getLsConfRestricaoPtovta().add(ptovta);
				confRestricaoPtovtaDataList.addItemNovo(ptovta);
				
				lsConfRestricaoPtovtaTemp.add(ptovta);
				
			} else {
				Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoPtovtaJaCadastrada"), Labels
						.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoPtovta"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	/**
	 * A stored row is deleted at once and leaves the Temp list but stays in the entity list until
	 * save swaps in Temp; an unsaved row leaves both lists.
	 */
	public void onClick$btnRemoveRestricaoPtovta(Event ev) throws InterruptedException {
		
		ConfRestricaoPtovta rPtovta = (ConfRestricaoPtovta) confRestricaoPtovtaDataList.getSelected();

		if (rPtovta != null) {
			if (rPtovta.getConfRestricaoPtovtaId() != null) {
				lsConfRestricaoPtovtaTemp.remove(rPtovta);
				
				confRestricaoPtovtaService.borrar(rPtovta);
			}else{
				confRestricaoCanalVenta.getLsConfRestricaoPtovta().remove(rPtovta);
				lsConfRestricaoPtovtaTemp.remove(rPtovta);
			}
			confRestricaoPtovtaDataList.removeItem(rPtovta);
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.selecionarrestricaoPtovta"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	/**
	 * Needs both a date and a tramo; a duplicate by equals is skipped without a message, and the
	 * date field is cleared in both cases.
	 */
	public void onClick$btnAdicionarExcecao(Event ev) throws InterruptedException {
		Date dataExcecao = dtExcecaoServicio.getValue();
		if (dataExcecao != null && cmbConfRestricaoTramoExcecao.getSelectedItem() != null) {
			ConfRestricaoTramo tramoRestrito = (ConfRestricaoTramo) cmbConfRestricaoTramoExcecao.getSelectedItem().getValue();
			ConfRestricaoExcecao confRestricaoExcecao = new ConfRestricaoExcecao();
			confRestricaoExcecao.setFecExcecao(dataExcecao);
			confRestricaoExcecao.setConfRestricaoCanalVenta(confRestricaoCanalVenta);
			confRestricaoExcecao.setActivo(Boolean.TRUE);
			confRestricaoExcecao.setFecmodif(Calendar.getInstance().getTime());
			confRestricaoExcecao.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			confRestricaoExcecao.setConfRestricaoTramo(tramoRestrito);
			if (confRestricaoCanalVenta.getLsConfRestricaoExcecao() == null) {
				confRestricaoCanalVenta.setLsConfRestricaoExcecao(new ArrayList<ConfRestricaoExcecao>());
			}
			
			if (!confRestricaoCanalVenta.getLsConfRestricaoExcecao().contains(confRestricaoExcecao)) {
				confRestricaoCanalVenta.getLsConfRestricaoExcecao().add(confRestricaoExcecao);
				excecaoDataList.addItemNovo(confRestricaoExcecao);
				
				lsConfRestricaoExcecaoTemp.add(confRestricaoExcecao);
			}
			dtExcecaoServicio.setValue(null);
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.informaDataExcecao"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	/**
	 * A stored exception is deleted at once and dropped from Temp; an unsaved one leaves both
	 * lists; the listbox loses it either way.
	 */
	public void onClick$btnRemoverExcecao(Event ev) throws InterruptedException {
		
		ConfRestricaoExcecao confRestricaoExcecao = (ConfRestricaoExcecao) excecaoDataList.getSelected();

		if (confRestricaoExcecao != null) {
			if (confRestricaoExcecao.getConfRestricaoExcecaoId() != null) {			
				lsConfRestricaoExcecaoTemp.remove(confRestricaoExcecao);
								
				confRestricaoExcecaoServide.borrar(confRestricaoExcecao);
			}else{
				confRestricaoCanalVenta.getLsConfRestricaoExcecao().remove(confRestricaoExcecao);
				lsConfRestricaoExcecaoTemp.remove(confRestricaoExcecao);
			}
			excecaoDataList.removeItem(confRestricaoExcecao);
		}else{
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.selecionarExcecao"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public void onChange$cmbRuta(Event ev) throws InterruptedException {
		verificarLinhaTodosSelecionada();
	}
	
	/**
	 * If the record's route or the selected route has id -1, origin and destination are set to the
	 * -1 stop and locked; otherwise they are unlocked and keep their values.
	 */
	private void verificarLinhaTodosSelecionada() {
		Ruta rutaSelecionada = null;
		
		if(cmbRuta.getSelectedItem() != null){
			rutaSelecionada = (Ruta) cmbRuta.getSelectedItem().getValue();
		}

		if ((confRestricaoCanalVenta.getRuta() != null && confRestricaoCanalVenta.getRuta().getRutaId() == -1)
				|| (rutaSelecionada != null && rutaSelecionada.getRutaId().equals(-1))) { 
			Parada todos = paradaService.obtenerID(-1);
			cmbOrigen.setComboItemByParada(todos);
			cmbDestino.setComboItemByParada(todos);
			cmbOrigen.setDisabled(true);
			cmbDestino.setDisabled(true);
		} else {
			cmbOrigen.setDisabled(false);
			cmbDestino.setDisabled(false);
		}
	}
	
	/**
	 * Adds the chosen granting body unless an equal row exists, then rebuilds the route combo so
	 * it offers that body's routes.
	 */
	public void onClick$btnAddOrgaoConcedente(Event ev) throws InterruptedException {
		if (cmbOrgaoConcedente.getSelectedItem() != null) {
			OrgaoConcedente orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
			ConfRestricaoOrgaoConcedente restOrgaoConcedente = new ConfRestricaoOrgaoConcedente();
			restOrgaoConcedente.setConfRestricaoCanalVenta(confRestricaoCanalVenta);
			restOrgaoConcedente.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			restOrgaoConcedente.setFecmodif(Calendar.getInstance().getTime());
			restOrgaoConcedente.setOrgaoConcedente(orgaoConcedente);
			restOrgaoConcedente.setActivo(Boolean.TRUE);
			if (confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente() == null) {
				confRestricaoCanalVenta.setLsConfRestricaoOrgaoConcedente(new ArrayList<ConfRestricaoOrgaoConcedente>());
			}
						
			boolean orgaoConcedenteJaCadastrado = confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente().contains(restOrgaoConcedente);	
			
			if (!orgaoConcedenteJaCadastrado) {
								
				confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente().add(restOrgaoConcedente);
				confRestOrgaoConcedenteDataList.addItemNovo(restOrgaoConcedente);
				
				lsConfRestricaoOrgaoConcedenteTemp.add(restOrgaoConcedente);
				
				buscarListaDeLinhasPorOrgaoConcedente();
				
			} else {
				Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoOrgaoConcedenteJaCadastrada"), Labels
						.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoOrgaoConcedente"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	/**
	 * Same split between stored and unsaved rows as the other removals, then the route combo is
	 * rebuilt without the removed body.
	 */
	public void onClick$btnRemoveOrgaoConcedente(Event ev) throws InterruptedException {
		
		ConfRestricaoOrgaoConcedente restOrgaoConcedente = (ConfRestricaoOrgaoConcedente) confRestOrgaoConcedenteDataList.getSelected();

		if (restOrgaoConcedente != null) {
			if (restOrgaoConcedente.getConfRestOrgaoConcedenteId() != null) {
				lsConfRestricaoOrgaoConcedenteTemp.remove(restOrgaoConcedente);
				
				confRestricaoOrgaoConcedenteService.borrar(restOrgaoConcedente);
			}else{
				confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente().remove(restOrgaoConcedente);
				lsConfRestricaoOrgaoConcedenteTemp.remove(restOrgaoConcedente);
			}
			confRestOrgaoConcedenteDataList.removeItem(restOrgaoConcedente);
			
			buscarListaDeLinhasPorOrgaoConcedente();
			
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.selecionarrestricaoPtovta"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	/**
	 * Joins the routes of each chosen granting body; a body with id -1 adds every route and stops
	 * the loop, and routes from bodies listed before it stay in the list.
	 */
	private void buscarListaDeLinhasPorOrgaoConcedente() {
		
		try {
		
			List<Ruta> rutasAux = new ArrayList<Ruta>();
			
			if(confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente() != null){
				
				for (ConfRestricaoOrgaoConcedente confOrgao : confRestricaoCanalVenta.getLsConfRestricaoOrgaoConcedente()) {
					
					List<Ruta> rutasPorOrgao = new ArrayList<Ruta>();
					
					if(confOrgao.getOrgaoConcedente().getOrgaoConcedenteId().equals(-1)){
						rutasPorOrgao = rutaService.obtenerTodos(); 
						rutasAux.addAll(rutasPorOrgao);
						break;
					}
					
					rutasPorOrgao = rutaService.buscaRutasFromOrgao(confOrgao.getOrgaoConcedente());
					
					rutasAux.addAll(rutasPorOrgao);
				}
				
			}
			
			// The -1 route is appended only when some route was found and it is not already
			// present: bodies A and B give A's routes, B's routes, then -1, while no bodies give
			// an empty combo.
			Ruta rutaTodos = rutaService.obtenerID(-1);
			if(!rutasAux.isEmpty() && !rutasAux.contains(rutaTodos)){
				rutasAux.add(rutaTodos);
			}
			
			lsRutasOrgaoConcedente = new ArrayList<Ruta>();
			lsRutasOrgaoConcedente.addAll(rutasAux);

			cmbExcecaoRutas.setModel(new ListModelList(lsRutasOrgaoConcedente));
			cmbExcecaoRutas.setSelectedItem(null);
			
		} catch (Exception e) {
			log.error("Erro ao buscar linhas por orgao concedente: ", e);
			
		}		
	}

	
	/**
	 * With the -1 route among the configured routes it collects stops from every route in
	 * lsRutasOrgaoConcedente, otherwise only from the configured routes; both segment combos then
	 * get their own model over lsParadaOC.
	 */
	private void buscarListaDeTrechosPorLinhas() {
		try {

			List<Parada> tramosAux = new ArrayList<Parada>();
			
			if(confRestricaoCanalVenta.getLsConfRestricaoRutas() != null){
				
				if (existeRutaTodos(confRestricaoCanalVenta.getLsConfRestricaoRutas())) {
					
					for (Ruta ruta : this.lsRutasOrgaoConcedente) {
						buscarTrechos(tramosAux, ruta);
					}
					
				} else {
					
					for (ConfRestricaoRutas confOrgao : confRestricaoCanalVenta.getLsConfRestricaoRutas()) {					
						buscarTrechos(tramosAux, confOrgao.getRuta());
					}
				}
			}
			
			lsParadaOC  = new ArrayList<Parada>();
			lsParadaOC.addAll(tramosAux);
			cmbOrigemTramoOC.setModel(new ListModelList(lsParadaOC));
			cmbOrigemTramoOC.setSelectedItem(null);

			cmbDestinoTramoOC.setModel(new ListModelList(lsParadaOC));
			cmbDestinoTramoOC.setSelectedItem(null);
			
		} catch (Exception e) {
			
			log.error("Erro ao buscar trechos por linha:  ", e);
		}
		
	}

	/**
	 * Compares each configured route with the -1 route using equals; a failed lookup is logged and
	 * counts as not found.
	 */
	private boolean existeRutaTodos(List<ConfRestricaoRutas> lsConfRestricaoRutas) {
		try {
			Ruta rutaTodos = rutaService.obtenerID(-1);
			
			for (ConfRestricaoRutas conf : lsConfRestricaoRutas) {
				if (rutaTodos.equals(conf.getRuta())) {
					return true;
				}
			}
			
		} catch (Exception e) {
			log.error("Erro ao buscar ruta todos", e);
		}
		
		return false;
		
	}

	/**
	 * Walks the route's ordered sequence and adds each segment's origin and destination once, in
	 * first-seen order: segments A→B and B→C give A, B, C.
	 */
	private void buscarTrechos(List<Parada> tramosAux, Ruta ruta) {
		
		List<RutaSecuencia> rutasSequencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
		
		for (RutaSecuencia rt : rutasSequencia) {
			
			if (!tramosAux.contains(rt.getTramo().getOrigem())) {
				tramosAux.add(rt.getTramo().getOrigem());
			}
			
			if (!tramosAux.contains(rt.getTramo().getDestino())) {
				tramosAux.add(rt.getTramo().getDestino());
			}
			
		}
	}

	/**
	 * Adds the chosen route unless an equal row exists, then rebuilds the stop combos so they
	 * include its stops.
	 */
	public void onClick$btnAddRuta(Event ev) throws InterruptedException {
		
		if (cmbExcecaoRutas.getSelectedItem() != null) {
			Ruta ruta = (Ruta) cmbExcecaoRutas.getSelectedItem().getValue();
			ConfRestricaoRutas restRutas = new ConfRestricaoRutas();
			restRutas.setConfRestricaoCanalVenta(confRestricaoCanalVenta);
			restRutas.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			restRutas.setFecmodif(Calendar.getInstance().getTime());
			restRutas.setRuta(ruta);
			restRutas.setActivo(Boolean.TRUE);
			if (confRestricaoCanalVenta.getLsConfRestricaoRutas() == null) {
				confRestricaoCanalVenta.setLsConfRestricaoRutas(new ArrayList<ConfRestricaoRutas>());
			}
						
			boolean rutaJaCadastrado = confRestricaoCanalVenta.getLsConfRestricaoRutas().contains(restRutas);	
			
			if (!rutaJaCadastrado) {
								
				confRestricaoCanalVenta.getLsConfRestricaoRutas().add(restRutas);
				confRestRutasDataList.addItemNovo(restRutas);
				
				lsConfRestricaoRuta.add(restRutas);
				lsConfRestricaoRutaTemp.add(restRutas);
				
				buscarListaDeTrechosPorLinhas();
				
			} else {
				Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoRutaJaCadastrada"), Labels
						.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoOrgaoConcedente"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	/**
	 * A stored route row is marked inactive and restamped before the service delete and is then
	 * dropped from Temp; the stop combos are rebuilt in either case.
	 */
	public void onClick$btnRemoveRuta(Event ev) throws InterruptedException {
		
		ConfRestricaoRutas restRutas = (ConfRestricaoRutas) confRestRutasDataList.getSelected();

		if (restRutas != null) {
			if (restRutas.getConfRestRutasId() != null) {
				lsConfRestricaoRuta.remove(restRutas);

				restRutas.setFecmodif(Calendar.getInstance().getTime());
				restRutas.setActivo(Boolean.FALSE);
				restRutas.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
				confRestricaoRutasService.borrar(restRutas);
				
				lsConfRestricaoRutaTemp.remove(restRutas);
				
			}else{
				confRestricaoCanalVenta.getLsConfRestricaoRutas().remove(restRutas);
				lsConfRestricaoRutaTemp.remove(restRutas);
			}
			
			confRestRutasDataList.removeItem(restRutas);
			
			buscarListaDeTrechosPorLinhas();
			
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.selecionarrestricaoRuta"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
	
	/**
	 * Needs both stops chosen; the row is kept only when no equal segment exists, and it is also
	 * added to the Temp list for save.
	 */
	public void onClick$btnAddTrechoOC(Event ev) throws InterruptedException {
		
		if (cmbOrigemTramoOC.getSelectedItem() != null 
				&& cmbDestinoTramoOC.getSelectedItem() != null ) {
			Parada origem = (Parada) cmbOrigemTramoOC.getSelectedItem().getValue();
			Parada destino = (Parada) cmbDestinoTramoOC.getSelectedItem().getValue();
			ConfRestricaoTramoOC restTramo = new ConfRestricaoTramoOC();
			restTramo.setConfRestricaoCanalVenta(confRestricaoCanalVenta);
			restTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			restTramo.setFecmodif(Calendar.getInstance().getTime());
			restTramo.setOrigem(origem);
			restTramo.setDestino(destino);
			restTramo.setActivo(Boolean.TRUE);
			if (confRestricaoCanalVenta.getLsConfRestricaoTramoOC() == null) {
				confRestricaoCanalVenta.setLsConfRestricaoTramoOC(new ArrayList<ConfRestricaoTramoOC>());
			}
						
			boolean rutaJaCadastrado = confRestricaoCanalVenta.getLsConfRestricaoTramoOC().contains(restTramo);	
			
			if (!rutaJaCadastrado) {
								
				confRestricaoCanalVenta.getLsConfRestricaoTramoOC().add(restTramo);
				confRestTramoOCDataList.addItemNovo(restTramo);
				
				lsConfRestricaoTramoOCTemp.add(restTramo);
				
			} else {
				Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoTramoJaCadastrada"), Labels
						.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.restricaoTrechoOC"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	/**
	 * A stored segment is deleted at once and dropped from Temp; an unsaved one leaves both lists;
	 * the listbox loses it either way.
	 */
	public void onClick$btnRemoveTrechoOC(Event ev) throws InterruptedException {
		
		ConfRestricaoTramoOC restTrechoOC = (ConfRestricaoTramoOC) confRestTramoOCDataList.getSelected();

		if (restTrechoOC != null) {
			if (restTrechoOC.getConfRestTramoOCId() != null) {
				
				lsConfRestricaoTramoOCTemp.remove(restTrechoOC);

				confRestricaoTramoOCService.borrar(restTrechoOC);
			}else{
				confRestricaoCanalVenta.getLsConfRestricaoTramoOC().remove(restTrechoOC);
				lsConfRestricaoTramoOCTemp.remove(restTrechoOC);
			}
			confRestTramoOCDataList.removeItem(restTrechoOC);
		} else {
			Messagebox.show(Labels.getLabel("editarConfRestricaoCanalVentaController.MSG.selecionarrestricaoTrechoOC"), Labels
					.getLabel("editarConfRestricaoCanalVentaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
}
