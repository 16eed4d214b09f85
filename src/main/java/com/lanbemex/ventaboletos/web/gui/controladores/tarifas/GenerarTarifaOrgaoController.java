/*
 * Drives the ZK screen that generates official fare records for routes, filtered by orgao
 * concedente, empresa, stops and toll cabins. doAfterCompose loads the reference lists; the
 * combobox and checkbox handlers then keep the route, stop and cabin selections consistent with
 * the chosen filters and with which generation options are enabled. onClick$btnGenerarVigencia
 * runs the chosen TarifaOficialService steps, in a fixed order, over the selected routes, or over
 * a freshly queried route set when none were picked. The esperar flag blocks route and stop adds
 * while onSelectEmpresaOrgaoConcedente rebuilds the route list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCaseta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaEmpresaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TarifaOficialService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParada;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutaDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.LazyInitializationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Constraint;
import org.zkoss.zul.Div;
import org.zkoss.zul.Messagebox;

@Controller("generarTarifaOrgaoController")
@Scope("prototype")
public class GenerarTarifaOrgaoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(GenerarTarifaOrgaoController.class);
	
	@Autowired
	private RutaService rutaService;
	@Autowired
	private RutaEmpresaService rutaEmpresaService;
	@Autowired
	private TarifaOficialService tarifaOficialService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private CasetaPeajeService casetaPeajeService;	
	@Autowired
	private ConstanteService constanteService;
		
	/**
	 * Stops offered in cmbParada; reloaded by carregarParadas and set to null when per-locality
	 * boarding tax is switched off.
	 */
	private List<Parada> lsParada;
	/**
	 * Routes offered in cmbRuta; the generate button also uses it as the route set when the user
	 * picked no routes.
	 */
	private List<Ruta> lsRuta;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<Empresa> lsEmpresa;
	
	private Combobox cmbRuta;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbEmpresa;
	private Combobox cmbParada;
	
	private Checkbox chkTarifa;
	private Checkbox chkTaxaEmbarque;
	private Checkbox chkArredondarTaxaEmbarque;
	private Checkbox chkSeguro;
	private Checkbox chkZerarTabela;
	private Checkbox chkPedagio;
	private Checkbox chkGerarTaxaDeEmbarquePorLocalidade;
	private Checkbox chkTipoSeguro;
	
	/**
	 * Routes the user added by hand; empty means the generate button builds the route set itself.
	 */
	private List<Ruta> listSelectedRutas;
	private MyListbox selectedRutasList;
	private List<Parada> listSelectedParadas;
	private MyListbox selectedParadasList;
	private List<Empresa> lsEmpresaSelected;
	
	private Combobox cmbCasetaPeaje;
	private List<CasetaPeaje> listSelectedCasetaPeaje;
	private MyListbox selectedCasetaPeajeList;
	private List < CasetaPeaje > lsCasetaPeaje;
		
	/**
	 * True only while onSelectEmpresaOrgaoConcedente is rebuilding the route list, so the add
	 * buttons ignore clicks during that time.
	 */
	private Boolean esperar = false;
	
	private Div paradaDiv;
	/**
	 * Read once from a Constante row in doAfterCompose; when false, the pedagio checkbox never
	 * shows the cabin picker.
	 */
	private Boolean filtraPorPracaDePedagio = false;

	private Div casetaPeajeDiv;

	/**
	 * Name of the Constante row whose value switches the toll-cabin filter on.
	 */
	public static final String FILTRAR_POR_PRACA_DE_PEDAGIO= "FILTRAR_POR_PRACA_DE_PEDAGIO";

	@Override
    public void doAfterCompose(Component comp) throws Exception {		
		//carrega todos os Orgaos Concedente
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		
		// The empresas of the logged-in user limit the initial route list below.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		//carregar as rutas do usuario logado
		lsRuta = rutaService.buscarRutasPorEmpresas(lsEmpresa);
		
		// The calls after super.doAfterCompose use the component fields (list boxes, divs,
		// checkboxes), so they must stay after it.
		super.doAfterCompose(comp);		
		
		selectedRutasList.setItemRenderer(new RenderRutaDesc());
		selectedParadasList.setItemRenderer(new RenderParada());
		listSelectedRutas = new ArrayList<>();
		lsEmpresaSelected = new ArrayList<>();
		listSelectedParadas = new ArrayList<>();
		paradaDiv.setVisible(false);
		
		// The TPP insurance checkbox stays visible only when the EXIBE_TPP custom setting is
		// enabled.
		if( ! ApplicationProperties.getInstance().isCustomHabilitado( CustomEnum.EXIBE_TPP.getDescricao() ) ) {
			chkTipoSeguro.setVisible( false );
		}
		
		lsCasetaPeaje = casetaPeajeService.buscarTodosOrdenadoPorDescricao();
		listSelectedCasetaPeaje = new ArrayList<>();
		// Decides once per screen instance whether toll-cabin filtering is offered; changing the
		// constant needs the page to be reopened.
		filtraPorPracaDePedagio = buscarContantefiltrarPorPracaDePedagio();
		casetaPeajeDiv.setVisible(false);		
	}
	
	/**
	 * Zeroing the table excludes every value-generating option: checking it unticks and locks them
	 * and shows the stop panel. Unchecking unlocks them and restores the defaults, with tarifa and
	 * rounding ticked and the others left unticked.
	 */
	public void onClick$chkZerarTabela(Event ev) {
		if (chkZerarTabela.isChecked()) {
			chkTarifa.setChecked(false);
			chkTarifa.setDisabled(true);
			chkTaxaEmbarque.setChecked(false);
			chkTaxaEmbarque.setDisabled(true);
			chkSeguro.setChecked(false);
			chkSeguro.setDisabled(true);
			chkTipoSeguro.setDisabled(true);
			chkPedagio.setChecked(false);
			chkTipoSeguro.setChecked(false);
			chkPedagio.setDisabled(true);
			chkArredondarTaxaEmbarque.setChecked(false);
			chkArredondarTaxaEmbarque.setDisabled(true);
			paradaDiv.setVisible(true);
		} else {
			chkTarifa.setDisabled(false);
			chkTarifa.setChecked(true);
			chkTaxaEmbarque.setDisabled(false);
			chkSeguro.setDisabled(false);
			chkTipoSeguro.setDisabled(false);
			chkPedagio.setDisabled(false);
			chkArredondarTaxaEmbarque.setDisabled(false);
			chkArredondarTaxaEmbarque.setChecked(true);
			paradaDiv.setVisible(false);
		}
	}
	
	public void onCheck$chkPedagio(CheckEvent ev){		
		// With the cabin filter off this handler does nothing; with it on, unchecking pedagio also
		// throws away any cabins already chosen, so they cannot leak into a later run.
		if( filtraPorPracaDePedagio ) {			
			if (chkPedagio.isChecked()) {
				casetaPeajeDiv.setVisible(true);				
			}else {
				casetaPeajeDiv.setVisible(false);
				listSelectedCasetaPeaje = new ArrayList<>();
				selectedCasetaPeajeList.clear();
			}
		}		
	}
	
	public void onCheck$chkGerarTaxaDeEmbarquePorLocalidade(CheckEvent ev) {
		// Per-locality mode is a boarding-tax-only run: the stop selection is reset and reloaded,
		// boarding tax is forced on and locked, and fare, insurance and toll are forced off.
		if (chkGerarTaxaDeEmbarquePorLocalidade.isChecked()) {
			listSelectedParadas = new ArrayList<>();
			carregarParadas();
			chkTaxaEmbarque.setChecked(true);
			chkTaxaEmbarque.setDisabled(true);
			chkTarifa.setChecked(false);
			chkTarifa.setDisabled(true);
			chkSeguro.setChecked(false);
			chkSeguro.setDisabled(true);
			chkTipoSeguro.setDisabled(true);
			chkPedagio.setChecked(false);
			chkTipoSeguro.setChecked(false);
			chkPedagio.setDisabled(true);
			paradaDiv.setVisible(true);
		} else {
			// Leaving per-locality mode drops the chosen stops and the loaded stop list and
			// returns the other checkboxes to their default state.
			listSelectedParadas = new ArrayList<>();
			selectedParadasList.setData(listSelectedParadas);
			chkTarifa.setDisabled(false);
			chkTarifa.setChecked(true);
			chkTaxaEmbarque.setDisabled(false);
			chkTaxaEmbarque.setChecked(false);
			chkSeguro.setDisabled(false);
			chkTipoSeguro.setDisabled(false);
			chkPedagio.setDisabled(false);
			chkArredondarTaxaEmbarque.setDisabled(false);
			chkArredondarTaxaEmbarque.setChecked(true);
			paradaDiv.setVisible(false);
			lsParada = null;
		}		
	}
	
	public void onClick$btnGenerarVigencia(Event ev) throws InterruptedException {		
		Boolean limparRutas = false;
		// The results are discarded; the calls only run each combobox's value check before any
		// work starts.
		cmbOrgaoConcedente.getValue();
		cmbEmpresa.getValue();
		
		OrgaoConcedente orgaoConcedente = null;
		if( cmbOrgaoConcedente.getSelectedItem() != null) {
			orgaoConcedente = (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
		}
		// Stays null when no orgao is chosen, and that null is passed on to the service calls
		// below.
		Integer orgaoConcedenteId = orgaoConcedente == null ? null : orgaoConcedente.getOrgaoConcedenteId();
		
		// Wraps the single chosen empresa in a fixed-size one-element list, which every service
		// call below receives.
		lsEmpresaSelected = Arrays.asList((Empresa) cmbEmpresa.getSelectedItem().getValue());
		
		// With no orgao chosen the user must confirm with YES; answering NO returns before
		// anything is queried or generated.
		if (orgaoConcedente == null) {
			int resp = Messagebox.show(Labels.getLabel("generarTarifaOrgaoController.MSG.gerarTodosOrgaos"), Labels.getLabel("indexController.mniGenerarTarifaOrgao.label"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.NO) {
				return ;				
			}
		}
		// No hand-picked routes: the route set is derived from the filters and limparRutas makes
		// sure it is cleared again at the end, so the next click re-queries.
		if ((listSelectedRutas == null) || (listSelectedRutas.isEmpty())) {
			limparRutas = true;
			if(chkGerarTaxaDeEmbarquePorLocalidade.isChecked()) {				
				// Routes are looked up by empresa, orgao and the ids of the chosen stops; an empty
				// stop list yields an empty id array.
				lsRuta = rutaService.buscarRutasPorEmpresaOrgaoConcedenteParadaIds((Empresa) cmbEmpresa.getSelectedItem().getValue(), orgaoConcedente, converteListIdsEmArrayIds( retornarListParadaIds(listSelectedParadas) ));
			}else {
				// When neither per-locality mode nor any cabin applies, lsRuta keeps whatever was
				// last loaded, either the user's routes or the empresa/orgao result from
				// onSelectEmpresaOrgaoConcedente.
				if(!listSelectedCasetaPeaje.isEmpty()) {
					lsRuta = rutaService.buscarPorOrgaoEcasetaPeaje(orgaoConcedente, converterLiistDeCasetaPeajeEmArrayDeCasetaPeaje(listSelectedCasetaPeaje), (Empresa) cmbEmpresa.getSelectedItem().getValue() );
					
					// Iterates over a copy so routes can be removed from lsRuta without breaking
					// the loop; a route is dropped when its orgao has no toll index.
					List < Ruta > lsRutaAux = new ArrayList<>();
					lsRutaAux.addAll(lsRuta);
					for( Ruta r : lsRutaAux ) {
						if( r.getOrgaoConcedente().getIndicePeaje() == null  ) {
							lsRuta.remove( r );
						}
					}					
				}
			}
			
			// listSelectedRutas now holds a copy of lsRuta. The clear at the end of this method
			// therefore leaves lsRuta untouched.
			listSelectedRutas = new ArrayList<>(lsRuta);
		} else if (chkPedagio.isChecked() && !validaSeTodasAsRutasPossuiPeloMenosUmaSecuenciaComApracaDePedagio()) {
			return;
		}
			
		if(!chkZerarTabela.isChecked()) {
			try {
				Usuario usuario = UsuarioLogado.getUsuarioLogado();
				log.info("INICIO DE GERAR TARIFA OFICIAL -- USUARIO: " + usuario.getUsuarioId());
				
				if (chkTarifa.isChecked()) {					
					tarifaOficialService.gerarAtualizarTarifa(listSelectedRutas, orgaoConcedente, lsEmpresaSelected, converterLiistDeCasetaPeajeEmArrayDeCasetaPeaje(listSelectedCasetaPeaje));
					log.info("FIM DE GERAR TARIFA OFICIAL -- TARIFA");
				}
				// True when the fare step was skipped, as in per-locality mode, and passed to the
				// boarding-tax step.
				boolean gerarTabelaZerada = !chkTarifa.isChecked();
				List<Integer> lsParadaIds = null;
				if (chkTaxaEmbarque.isChecked()) {
					// lsParadaIds stays null unless per-locality mode is on and at least one stop
					// is chosen.
					if(chkGerarTaxaDeEmbarquePorLocalidade.isChecked() && (!listSelectedParadas.isEmpty())) {
						lsParadaIds = retornarListParadaIds(listSelectedParadas);
					}
					tarifaOficialService.atualizarTaxaEmbarque(listSelectedRutas, orgaoConcedenteId, gerarTabelaZerada, lsEmpresaSelected, lsParadaIds);						
					log.info("FIM DE GERAR TARIFA OFICIAL -- TAXA DE EMBARQUE");
				}
				
				if (chkSeguro.isChecked()) {					
					tarifaOficialService.atualizarSeguro(listSelectedRutas, orgaoConcedenteId, TipoSeguro.SEGURO);
				}
				
				// The TPP checkbox triggers this insurance update with TipoSeguro.TPP and, after
				// the toll step, a second call to atualizarSeguroTPP.
				if (chkTipoSeguro.isChecked()) {					
					tarifaOficialService.atualizarSeguro(listSelectedRutas, orgaoConcedenteId, TipoSeguro.TPP);
					log.info("FIM DE GERAR TARIFA OFICIAL -- SEGURO");
				}
				
				if (chkPedagio.isChecked()) {
					// With no cabins chosen the toll update runs with no arguments; otherwise it
					// is limited to the chosen cabins and the selected empresa id.
					if(listSelectedCasetaPeaje.isEmpty()) {
						tarifaOficialService.atualizarPedagio();	
					}else {
						tarifaOficialService.atualizarPedagioPorListaDePracaDePagio(listSelectedCasetaPeaje, retornarEmpresaId());
					}					
					log.info("FIM DE GERAR TARIFA OFICIAL -- PEDAGIO");
				}
				
				if( chkTipoSeguro.isChecked() ) {					
					tarifaOficialService.atualizarSeguroTPP( listSelectedRutas, orgaoConcedenteId, TipoSeguro.TPP);
					log.info("FIM DE GERAR TARIFA OFICIAL -- SEGURO OPCIONAL");
				}
				
				
				// Rounding runs on every non-zeroing run, whichever options were ticked; the
				// checkbox only sets its flag.
				tarifaOficialService.aplicarArredondamentoTarifa( orgaoConcedenteId, chkArredondarTaxaEmbarque.isChecked() );
		
				// The count for the selected empresa is shown in the success message.
				long l = tarifaOficialService.obtenerCount(lsEmpresaSelected);
				
				log.info("FIM DE GERAR TARIFA OFICIAL: -- USUARIO: " + usuario.getUsuarioId() + "Foram gerados " + l + " registros.");
				
				Messagebox.show(Labels.getLabel("generarTarifaOrgaoController.MSG.suscribirOK", new Object[] { l }), Labels.getLabel("indexController.mniGenerarTarifaOrgao.label"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (BusinessException e) {
				log.error("ERROR AO GERAR TARIFA OFICIAL:", e);
				Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("indexController.mniGenerarTarifaOrgao.label"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} else {
			try {
				// The zeroing run takes the same routes, orgao and empresa and passes null as its
				// last argument; its success message carries no count.
				tarifaOficialService.gerarAtualizarTabelaZerada(listSelectedRutas, orgaoConcedenteId, lsEmpresaSelected, null);
				Messagebox.show(Labels.getLabel("generarTarifaOrgaoController.MSG.suscribirOK"), Labels.getLabel("indexController.mniGenerarTarifaOrgao.label"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (BusinessException e) {
				log.error("ERROR AO GERAR TARIFA OFICIAL:", e);
				Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("indexController.mniGenerarTarifaOrgao.label"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
		
		// Empties the derived route set so the next click derives it again from the current
		// filters.
		if(limparRutas) {
			listSelectedRutas.clear();	
		}		
	}
	
	private Integer retornarEmpresaId() {
		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		return empresa.getEmpresaId();
	}
	
	public void onClick$btnAddRuta(Event ev) throws InterruptedException {
		// While the route list is being rebuilt the selection is cleared and the click ignored.
		if (esperar) {
			cmbRuta.setSelectedItem(null);
			return;
		}

		if (cmbRuta.getSelectedItem() != null) {
			listSelectedRutas.add((Ruta) cmbRuta.getSelectedItem().getValue());			
			selectedRutasList.setData(listSelectedRutas);
			cmbRuta.setSelectedItem(null);
			// Stops depend on the selected routes, so they are reloaded after each add in
			// per-locality mode.
			if( chkGerarTaxaDeEmbarquePorLocalidade.isChecked() ) {
				carregarParadas();
			}
		}
	}

	public void onClick$btnRemoveRuta(Event ev) throws InterruptedException {
		// If no row is selected the value is null and remove leaves the list unchanged.
		Ruta ruta = (Ruta) selectedRutasList.getSelected();
		listSelectedRutas.remove(ruta);
		selectedRutasList.setData(listSelectedRutas);
		if( chkGerarTaxaDeEmbarquePorLocalidade.isChecked() ) {
			carregarParadas();
		}
	}

	public void onClick$btnAddParada(Event ev) throws InterruptedException {
		// Same guard as for routes: clicks are ignored while the route list is being rebuilt.
		if (esperar) {
			cmbParada.setSelectedItem(null);
			return;
		}

		if (cmbParada.getSelectedItem() != null) {
			listSelectedParadas.add((Parada) cmbParada.getSelectedItem().getValue());			
			selectedParadasList.setData(listSelectedParadas);
			cmbParada.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoveParada(Event ev) throws InterruptedException {
		Parada parada = (Parada) selectedParadasList.getSelected();
		listSelectedParadas.remove(parada);
		selectedParadasList.setData(listSelectedParadas);
	}

	public void onSelect$cmbOrgaoConcedente(Event ev) {
		onSelectEmpresaOrgaoConcedente();
	}

	public void onSelect$cmbEmpresa(Event ev) throws InterruptedException {
		onSelectEmpresaOrgaoConcedente();				
	}
	
	public void onSelectEmpresaOrgaoConcedente() {
		// The empresa constraint is suspended only while its selection is read and is then put
		// back.
		Constraint constraint = cmbEmpresa.getConstraint();
		cmbEmpresa.setConstraint("");
		Empresa empresaSelected = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();
		cmbEmpresa.setConstraint(constraint);
		
		OrgaoConcedente orgaoSelected = cmbOrgaoConcedente.getSelectedItem() == null ? null : (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();

		// Blocks the add buttons until the route list and selection have been rebuilt.
		esperar = true;
		
		lsRuta = rutaService.buscarRutasPorEmpresaOrgaoConcedente(empresaSelected, orgaoSelected);

		// The model wraps lsRuta live instead of copying it, so cmbRuta shows exactly the route
		// list just queried.
		BindingListModelList l = new BindingListModelList(lsRuta, true);
		cmbRuta.setModel(l);

		int indexToRemove = 0;
		boolean achou = false;
		List<Integer> indexList = new ArrayList<>(); 

		// remover da lista de selecionados quem não faz parte das rutas vinculadas
		// deste Empresa x Orgao
		for (Ruta ruta : listSelectedRutas) {
			// An orgao id of -1 is treated as no orgao filter, so only the empresa test applies.
			if (orgaoSelected != null && orgaoSelected.getOrgaoConcedenteId() != -1) {
				if (!ruta.getOrgaoConcedente().equals(orgaoSelected)) {
					if (!achou) {
						indexList.add(indexToRemove);
					}
					indexToRemove++;
					achou = false;
					continue;
				}
			}

			// If reading the route's empresa links throws LazyInitializationException, they are
			// fetched through rutaEmpresaService and stored on the route before the loop below.
			try {
				ruta.getLsRutaEmpresa();
			} catch (LazyInitializationException e) {
				List<RutaEmpresa> lsRutaEmpresa = rutaEmpresaService.obtenerPorRuta(ruta);
				ruta.setLsRutaEmpresa(lsRutaEmpresa);
			}

			// achou becomes true when no empresa is chosen and the route has at least one link, or
			// when any link names the chosen empresa; a route with no links is always removed.
			for (RutaEmpresa rutaEmpresa : ruta.getLsRutaEmpresa()) {
				if (empresaSelected != null && !rutaEmpresa.getEmpresa().equals(empresaSelected)) {
					continue;
				}
				achou = true;				
			}

			if (!achou) {
				indexList.add(indexToRemove);
			}

			indexToRemove++;
			achou = false;
		}
		
		 // remove do maior indice para o menor para nao deslocar os demais
		 for(int j = indexList.size() - 1; j >= 0; j--){
	    	// Indexes are visited from highest to lowest, so the earlier ones still point at the
	    	// right routes; with [1, 2], C goes first and then B.
	    	Ruta ruta = listSelectedRutas.get(indexList.get(j));
			listSelectedRutas.remove(ruta);
		 }
		 
		 // Stops are reloaded because the route selection may have shrunk.
		 if( chkGerarTaxaDeEmbarquePorLocalidade.isChecked() ) {
			 carregarParadas();
		 }
		 
		selectedRutasList.setData(listSelectedRutas);

		cmbRuta.setSelectedItem(null);
		esperar = false;
	}

	/**
	 * Picks the stop source in order: the hand-picked routes; else the offered routes; else, when
	 * no routes are offered, the chosen orgao and empresa ids. It then drops chosen stops missing
	 * from the new list and refreshes both stop widgets.
	 */
	private void carregarParadas() {
		if( !listSelectedRutas.isEmpty() ) {
			// Null orgao and empresa ids make the lookup go by route ids alone.
			lsParada = paradaService.obtenerOrigenPorListRutaIds(null, null, retornarListRutaIds(listSelectedRutas) );			
		}else {
			if( lsRuta.isEmpty() ) {
				Constraint constraint = cmbEmpresa.getConstraint();
				cmbEmpresa.setConstraint("");
				Empresa empresaSelected = cmbEmpresa.getSelectedItem() == null ? null : (Empresa) cmbEmpresa.getSelectedItem().getValue();
				cmbEmpresa.setConstraint(constraint);
				
				OrgaoConcedente orgaoSelected = cmbOrgaoConcedente.getSelectedItem() == null ? null : (OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue();
				
				// No route ids here; either filter id may be null when its combobox has no
				// selection.
				lsParada =  paradaService.obtenerOrigenPorListRutaIds( orgaoSelected == null ? null : orgaoSelected.getOrgaoConcedenteId(), empresaSelected == null ? null : empresaSelected.getEmpresaId(), null);
			}else {
				lsParada = paradaService.obtenerOrigenPorListRutaIds(null, null, retornarListRutaIds( lsRuta ) );
			}			
		}
		
		// Iterates over a copy so stops can be removed from listSelectedParadas during the loop.
		List<Parada> listSelectedParadasAux = new ArrayList<Parada>();
		listSelectedParadasAux.addAll(listSelectedParadas);		
		if( !listSelectedParadas.isEmpty() ) {
			for( Parada parada : listSelectedParadasAux ) {
				if( !lsParada.contains(parada) ) {
					listSelectedParadas.remove(parada);				
				}
			}
		}
		BindingListModelList l = new BindingListModelList(lsParada, true);
		cmbParada.setModel(l);
		selectedParadasList.setData(listSelectedParadas);
	}
	
	/**
	 * Copies the ids into an Integer array of the same size, keeping their order.
	 */
	private Integer[] converteListIdsEmArrayIds( List < Integer > ids ) {
		Integer[] arrayIds = new Integer[ ids.size() ];
		arrayIds = ids.toArray(arrayIds);
		
		return arrayIds;
	}
	
	/**
	 * Collects route ids in list order for the stop and route queries.
	 */
	private List<Integer> retornarListRutaIds(List < Ruta > lsRutasSelecionadas ) {
		List < Integer > listRutasId = new ArrayList<>(); 
		
		for( Ruta r : lsRutasSelecionadas ) {
			listRutasId.add(r.getRutaId());
		}
		return listRutasId;		
	}	
	
	private List<Integer> retornarListParadaIds(List < Parada > lsParadassSelecionadas ) {
		List < Integer > listParadasId = new ArrayList<>(); 
		
		for( Parada p : lsParadassSelecionadas ) {
			listParadasId.add(p.getParadaId() );
		}
		return listParadasId;		
	}
	
	public void onClick$btnAddCasetaPeaje(Event ev) throws InterruptedException {
		// Adds the chosen cabin to the selection; the combobox is cleared so the next pick starts
		// empty.
		if (cmbCasetaPeaje.getSelectedItem() != null) {
			listSelectedCasetaPeaje.add((CasetaPeaje) cmbCasetaPeaje.getSelectedItem().getValue());			
			selectedCasetaPeajeList.setData(listSelectedCasetaPeaje);
			cmbCasetaPeaje.setSelectedItem(null);
		}
	}

	public void onClick$btnRemoveCasetaPeaje(Event ev) throws InterruptedException {
		// As with routes, a null selection leaves the cabin list unchanged.
		CasetaPeaje casetaPeaje = (CasetaPeaje) selectedCasetaPeajeList.getSelected();
		listSelectedCasetaPeaje.remove(casetaPeaje);
		selectedCasetaPeajeList.setData(listSelectedCasetaPeaje);
	}
	
	/**
	 * Returns true when no cabins or no routes are selected. Otherwise it reloads the routes,
	 * keeps those that pass through a chosen cabin, and on the first route that does not, shows an
	 * error naming it and returns false.
	 */
	private Boolean validaSeTodasAsRutasPossuiPeloMenosUmaSecuenciaComApracaDePedagio() throws InterruptedException {
		if( !listSelectedCasetaPeaje.isEmpty() && !listSelectedRutas.isEmpty() ){
			List<Ruta> lsRutaAuxiliar = new ArrayList<>();
			
			retornarApenasRutaQuePossuiSecuenciasComAsPracas(lsRutaAuxiliar);
			
			for (Ruta ruta : listSelectedRutas) {
				// The check uses Ruta equality between the reloaded routes and the hand-picked
				// ones.
				if (!lsRutaAuxiliar.contains(ruta)) {
					Messagebox.show(Labels.getLabel("calcularPeajeController.MSG.linhaSemPracaDePedagio", new Object[] { ruta }), Labels.getLabel("indexController.mniCalculoPeaje.label"),
							             Messagebox.OK, Messagebox.ERROR);
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Appends a route once per chosen cabin that it passes through, so a route can appear several
	 * times in the result list.
	 */
	private void retornarApenasRutaQuePossuiSecuenciasComAsPracas(List<Ruta> lsRutaAuxiliar) {
		List< Ruta > listSelectedRutasAux = recarregarAsRutasComBanco( listSelectedRutas );				
		for (CasetaPeaje casetaPeaje : listSelectedCasetaPeaje ) {
			for (Ruta r : listSelectedRutasAux) {
				// A match needs an active sequence holding an active cabin link whose cabin id
				// equals the chosen cabin's id; ids are compared as int values, not as Integer
				// objects.
				if (!r.getRutaSecuenciaList().isEmpty()) {
					boolean isRutaSecuencia = false;
					for (RutaSecuencia rutaSecuencia : r.getRutaSecuenciaList()) {
						// Once this route has matched the current cabin, its remaining sequences
						// are skipped.
						if( isRutaSecuencia ) {
							break;
						}
						if (rutaSecuencia.getActivo() ) {
							for (RutaCaseta rutaCaseta : rutaSecuencia.getLsRutaCase()) {
								if (rutaCaseta.getActivo() && rutaCaseta.getCasetaPeaje().getCasetaPeajeId().intValue() == casetaPeaje.getCasetaPeajeId().intValue()) {
									lsRutaAuxiliar.add(r);
									isRutaSecuencia = true;
									break;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fetches the routes again by id, so their sequences and cabin links come from the service.
	 */
	List< Ruta > recarregarAsRutasComBanco(List < Ruta > lsRutasSelecionadas ) {
		List < Integer > lsRutaIds = retornarListRutaIds( lsRutasSelecionadas );
		Integer[] arrayDeRutaIds = converteListIdsEmArrayIds(lsRutaIds);		
		return rutaService.buscarPorIds(arrayDeRutaIds);		
	}
	
	/**
	 * Returns null, not an empty array, when no cabins are chosen; the fare step then receives
	 * null.
	 */
	private Integer[] converterLiistDeCasetaPeajeEmArrayDeCasetaPeaje( List < CasetaPeaje > lsCasetaPeaje ) {
		if( !lsCasetaPeaje.isEmpty() ) {
			return converteListIdsEmArrayIds( retornarListCasetaPeajeIds(lsCasetaPeaje) );
		}
		return null;
	}
	
	/**
	 * Collects cabin ids in list order.
	 */
	private List<Integer> retornarListCasetaPeajeIds( List < CasetaPeaje > lsCasetaPeaje) {
		List < Integer > listCasetaPeaje = new ArrayList<>(); 
		
		for( CasetaPeaje c : lsCasetaPeaje ) {
			listCasetaPeaje.add( c.getCasetaPeajeId() );
		}
		return listCasetaPeaje;
	}
	
	/**
	 * True only when the constant exists and its value is "true" in any letter case; a missing
	 * constant turns the filter off.
	 */
	private boolean buscarContantefiltrarPorPracaDePedagio() {
		Constante constante = constanteService.buscarPorNomeConstante(FILTRAR_POR_PRACA_DE_PEDAGIO);
		return constante != null &&  constante.getValorconstante().equalsIgnoreCase("true");
	}

	
	/**
	 * ==================== Getters ====================
	 */
	public RutaService getRutaService() {
	    return rutaService;
	}

	public RutaEmpresaService getRutaEmpresaService() {
	    return rutaEmpresaService;
	}

	public TarifaOficialService getTarifaOficialService() {
	    return tarifaOficialService;
	}

	public OrgaoConcedenteService getOrgaoConcedenteService() {
	    return orgaoConcedenteService;
	}

	public ParadaService getParadaService() {
	    return paradaService;
	}
	
	public CasetaPeajeService getCasetaPeajeService() {
		return casetaPeajeService;
	}
	
	public ConstanteService getConstanteService() {
		return constanteService;
	}

	public List<Parada> getLsParada() {
	    return lsParada;
	}

	public List<Ruta> getLsRuta() {
	    return lsRuta;
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
	    return lsOrgaoConcedente;
	}

	public List<Empresa> getLsEmpresa() {
	    return lsEmpresa;
	}

	public Combobox getCmbRuta() {
	    return cmbRuta;
	}

	public Combobox getCmbOrgaoConcedente() {
	    return cmbOrgaoConcedente;
	}

	public Combobox getCmbEmpresa() {
	    return cmbEmpresa;
	}

	public Combobox getCmbParada() {
	    return cmbParada;
	}

	public Checkbox getChkTarifa() {
	    return chkTarifa;
	}

	public Checkbox getChkTaxaEmbarque() {
	    return chkTaxaEmbarque;
	}
	
	public Checkbox getChkArredondarTaxaEmbarque() {
	    return chkArredondarTaxaEmbarque;
	}

	public Checkbox getChkSeguro() {
	    return chkSeguro;
	}

	public Checkbox getChkZerarTabela() {
	    return chkZerarTabela;
	}

	public Checkbox getChkPedagio() {
	    return chkPedagio;
	}
	
	public Checkbox getChkGerarTaxaDeEmbarquePorLocalidade() {
		return chkGerarTaxaDeEmbarquePorLocalidade;
	}

	public Checkbox getChkTipoSeguro() {
	    return chkTipoSeguro;
	}

	public List<Ruta> getListSelectedRutas() {
	    return listSelectedRutas;
	}

	public MyListbox getSelectedRutasList() {
	    return selectedRutasList;
	}

	public List<Parada> getListSelectedParadas() {
	    return listSelectedParadas;
	}

	public MyListbox getSelectedParadasList() {
	    return selectedParadasList;
	}

	public List < Empresa > getLsEmpresaSelected() {
	    return lsEmpresaSelected;
	}

	public Combobox getCmbCasetaPeaje() {
		return cmbCasetaPeaje;
	}

	public List<CasetaPeaje> getListSelectedCasetaPeaje() {
		return listSelectedCasetaPeaje;
	}

	public MyListbox getSelectedCasetaPeajeList() {
		return selectedCasetaPeajeList;
	}

	public List<CasetaPeaje> getLsCasetaPeaje() {
		return lsCasetaPeaje;
	}
	
	/**
	 * Reports whether the route list is being rebuilt.
	 */
	public Boolean getEsperar() {
	    return esperar;
	}
	
	public Div getParadaDiv() {
		return paradaDiv;
	}

	public Boolean getFiltraPorPracaDePedagio() {
		return filtraPorPracaDePedagio;
	}	

	public Div getCasetaPeajeDiv() {
		return casetaPeajeDiv;
	}

	/**
	 * ==================== Setters ====================
	 */
	public void setRutaService(RutaService rutaService) {
	    this.rutaService = rutaService;
	}

	public void setRutaEmpresaService(RutaEmpresaService rutaEmpresaService) {
	    this.rutaEmpresaService = rutaEmpresaService;
	}

	public void setTarifaOficialService(TarifaOficialService tarifaOficialService) {
	    this.tarifaOficialService = tarifaOficialService;
	}

	public void setOrgaoConcedenteService(OrgaoConcedenteService orgaoConcedenteService) {
	    this.orgaoConcedenteService = orgaoConcedenteService;
	}

	public void setParadaService(ParadaService paradaService) {
	    this.paradaService = paradaService;
	}
	
	public void setCasetaPeajeService(CasetaPeajeService casetaPeajeService) {
		this.casetaPeajeService = casetaPeajeService;
	}
	
	public void setConstanteService(ConstanteService constanteService) {
		this.constanteService = constanteService;
	}

	public void setLsParada(List<Parada> lsParada) {
	    this.lsParada = lsParada;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
	    this.lsRuta = lsRuta;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
	    this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
	    this.lsEmpresa = lsEmpresa;
	}

	public void setCmbRuta(Combobox cmbRuta) {
	    this.cmbRuta = cmbRuta;
	}

	public void setCmbOrgaoConcedente(Combobox cmbOrgaoConcedente) {
	    this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
	    this.cmbEmpresa = cmbEmpresa;
	}

	public void setCmbParada(Combobox cmbParada) {
	    this.cmbParada = cmbParada;
	}

	public void setChkTarifa(Checkbox chkTarifa) {
	    this.chkTarifa = chkTarifa;
	}

	public void setChkTaxaEmbarque(Checkbox chkTaxaEmbarque) {
	    this.chkTaxaEmbarque = chkTaxaEmbarque;
	}
	
	public void setChkArredondarTaxaEmbarque(Checkbox chkArredondarTaxaEmbarque) {
	    this.chkArredondarTaxaEmbarque = chkArredondarTaxaEmbarque;
	}

	public void setChkSeguro(Checkbox chkSeguro) {
	    this.chkSeguro = chkSeguro;
	}

	public void setChkZerarTabela(Checkbox chkZerarTabela) {
	    this.chkZerarTabela = chkZerarTabela;
	}

	public void setChkPedagio(Checkbox chkPedagio) {
	    this.chkPedagio = chkPedagio;
	}
	
	public void setChkGerarTaxaDeEmbarquePorLocalidade(
			Checkbox chkGerarTaxaDeEmbarquePorLocalidade) {
		this.chkGerarTaxaDeEmbarquePorLocalidade = chkGerarTaxaDeEmbarquePorLocalidade;
	}

	public void setChkTipoSeguro(Checkbox chkTipoSeguro) {
	    this.chkTipoSeguro = chkTipoSeguro;
	}

	/**
	 * Replacing this list changes both the routes the generate button uses and whether it queries
	 * routes itself, since that depends on the list being empty.
	 */
	public void setListSelectedRutas(List<Ruta> listSelectedRutas) {
	    this.listSelectedRutas = listSelectedRutas;
	}

	public void setSelectedRutasList(MyListbox selectedRutasList) {
	    this.selectedRutasList = selectedRutasList;
	}

	public void setListSelectedParadas(List<Parada> listSelectedParadas) {
	    this.listSelectedParadas = listSelectedParadas;
	}

	public void setSelectedParadasList(MyListbox selectedParadasList) {
	    this.selectedParadasList = selectedParadasList;
	}

	public void setLsEmpresaSelected(List<Empresa> lsEmpresaSelected) {
	    this.lsEmpresaSelected = lsEmpresaSelected;
	}

	public void setCmbCasetaPeaje(Combobox cmbCasetaPeaje) {
		this.cmbCasetaPeaje = cmbCasetaPeaje;
	}

	public void setListSelectedCasetaPeaje(
			List<CasetaPeaje> listSelectedCasetaPeaje) {
		this.listSelectedCasetaPeaje = listSelectedCasetaPeaje;
	}

	public void setSelectedCasetaPeajeList(MyListbox selectedCasetaPeajeList) {
		this.selectedCasetaPeajeList = selectedCasetaPeajeList;
	}

	public void setLsCasetaPeaje(List<CasetaPeaje> lsCasetaPeaje) {
		this.lsCasetaPeaje = lsCasetaPeaje;
	}

	/**
	 * Setting this to true makes the add buttons ignore clicks until it is reset.
	 */
	public void setEsperar(Boolean esperar) {
	    this.esperar = esperar;
	}

	public void setParadaDiv(Div paradaDiv) {
		this.paradaDiv = paradaDiv;
	}

	public void setFiltraPorPracaDePedagio(Boolean filtraPorPracaDePedagio) {
		this.filtraPorPracaDePedagio = filtraPorPracaDePedagio;
	}

	public void setCasetaPeajeDiv(Div casetaPeajeDiv) {
		this.casetaPeajeDiv = casetaPeajeDiv;
	}
}
