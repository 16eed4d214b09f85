/*
 * A ZK screen controller that works out toll (peaje) charges for a set of routes and hands them to
 * CalcularPeajeService. doAfterCompose fills the option lists: active granting bodies (orgaos
 * concedentes), the logged user's company routes, and toll booths. It also shows or hides the
 * booth area from a stored constant. The add and remove buttons grow or shrink listSelectedRutas
 * and listSelectedCasetaPeaje. btnCalcularPeaje then picks one source of routes from these lists
 * or the body combobox, checks toll indices and ICMS, and calls the service. Ids of bodies without
 * an index stay in lsIdsOrgSemIndice for the life of the controller and are listed in later error
 * messages.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCaseta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.service.CalcularPeajeService;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaImpostoService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope gives each use of the screen its own instance, so the selection lists and the id
 * set are not shared between screens.
 */
@Controller("calcularPeajeController")
@Scope("prototype")
public class CalcularPeajeController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private CalcularPeajeService calcularPeajeService;
	
	@Autowired
	private EmpresaImpostoService empresaImpostoService;
	
	@Autowired
	private CasetaPeajeService casetaPeajeService;
	
	@Autowired
	private ConstanteService constanteService;
	
	private Combobox cmbOrgaoConcedente;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private Radio rdConsiderarICMSNo;
	private Radio rdConsiderarICMSSi;
	private Combobox cmbRuta;
	/**
	 * Routes chosen with btnAddRuta; nothing stops the same route from being added twice.
	 */
	private List<Ruta> listSelectedRutas;
	private MyListbox selectedRutasList;
	private List<Ruta> lsRutas;
	private Combobox cmbCasetaPeaje;
	private List<CasetaPeaje> listSelectedCasetaPeaje;
	private MyListbox selectedCasetaPeajeList;
	private List<CasetaPeaje> lsCasetaPeaje;
	/**
	 * Collects ids of granting bodies whose getIndicePeaje is null, for retornoDoErro; ids are
	 * only ever added, never removed.
	 */
	Set<Integer> lsIdsOrgSemIndice = new HashSet<Integer>();
	private Div casetaPeajeDiv;
	public static final String FILTRAR_POR_PRACA_DE_PEDAGIO = "FILTRAR_POR_PRACA_DE_PEDAGIO";

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public Combobox getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}

	public void setCmbOrgaoConcedente(Combobox cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The component fields, such as casetaPeajeDiv, must be set by this point, because this
		// class uses them without assigning them.
		super.doAfterCompose(comp);
		
		// Bodies are appended in ANTT, ARTESP, AGER order; an id found in two of these lists
		// appears twice.
		lsOrgaoConcedente = new ArrayList<OrgaoConcedente>();
		for (Integer orgaoConcedenteId : Constantes.ORGAOS_CONCEDENTES_CALCULO_ANTT) {
			adicionaNaListaOrgaoConcedente(orgaoConcedenteId);
		}
		for (Integer orgaoConcedenteId : Constantes.ORGAOS_CONCEDENTES_CALCULO_ARTESP) {
			adicionaNaListaOrgaoConcedente(orgaoConcedenteId);
		}
		for (Integer orgaoConcedenteId : Constantes.ORGAOS_CONCEDENTES_CALCULO_AGER) {
			adicionaNaListaOrgaoConcedente(orgaoConcedenteId);
		}
		
		//adiciona o combo de ruta que o usuário possui permissão
		lsRutas = this.rutaService.buscarRutasPorEmpresas(UsuarioLogado.getUsuarioLogado().getEmpresa());
		listSelectedRutas = new ArrayList<>();
		
		//adiciona o combo praças de pedágios
		lsCasetaPeaje = this.casetaPeajeService.buscarTodosOrdenadoPorDescricao();
		listSelectedCasetaPeaje = new ArrayList<>();
		
		//para fazer o controle de exibição do combo de caseta
		casetaPeajeDiv.setVisible(this.buscarContantefiltrarPorPracaDePedagio());
	}

	/**
	 * Chooses one route source, in this priority: selected routes, then routes found through
	 * selected booths, then every route of the combobox body. It checks indices and ICMS, then
	 * generates the toll data and maps failures to dialogs.
	 */
	public void onClick$btnCalcularPeaje(Event ev) throws InterruptedException {
		OrgaoConcedente orgao = null;
		boolean orgaoListaRutasHasIndices = true;

		// Does anything only when both routes and booths are selected; it stops the calculation if
		// a route passes through none of the booths.
		if(!this.validaSeTodasAsRutasPossuiPeloMenosUmaSecuenciaComApracaDePedagio()) {
			return;
		}
		// With routes selected, the combobox body is ignored and orgao stays null; one route whose
		// body lacks an index makes the whole request fail.
		if (!listSelectedRutas.isEmpty()) {
			orgao = null;
			for (Ruta r : listSelectedRutas) {
				if (r.getOrgaoConcedente().getIndicePeaje() == null) {
					orgaoListaRutasHasIndices = false;
					lsIdsOrgSemIndice.add(r.getOrgaoConcedente().getOrgaoConcedenteId());
				}
			}
		} else {
			if (cmbOrgaoConcedente.getSelectedItem() != null) {
				orgao = (OrgaoConcedente)cmbOrgaoConcedente.getSelectedItem().getValue();
			}
		}
		
		// orgaoListaRutasHasIndices is only cleared in the routes loop, so with no routes it stays
		// true. Selected booths alone are therefore enough to enter, even with no body chosen.
		if((orgao != null && orgao.getIndicePeaje() != null) || 
				(!listSelectedRutas.isEmpty() && orgaoListaRutasHasIndices) ||
				(!listSelectedCasetaPeaje.isEmpty() && orgaoListaRutasHasIndices) ) {
			List<Ruta> lsRuta = null;
			
			if (!listSelectedRutas.isEmpty()) {
				lsRuta = listSelectedRutas;
			} else if(!(listSelectedCasetaPeaje.isEmpty())) {
				// orgao here is the combobox selection or null; it is cleared afterwards, so the
				// service gets a null body in booth mode.
				lsRuta = this.rutaService.buscarPorOrgaoEcasetaPeaje(orgao, this.converterLiistDeCasetaPeajeEmArrayDeCasetaPeaje(listSelectedCasetaPeaje));
				orgao = null;
				// The copy is iterated while removals go to lsRuta, which avoids a
				// ConcurrentModificationException. Routes whose body has no index are dropped
				// silently.
				List<Ruta> lsRutaAux = new ArrayList<Ruta>();
				lsRutaAux.addAll(lsRuta);
				for(Ruta r: lsRutaAux) {
					if (r.getOrgaoConcedente().getIndicePeaje() == null) {				
						lsRuta.remove(r);
					}
				}
				// An error appears only when routes were found and all of them were dropped; just
				// the first route's body id is recorded. If nothing was found, the empty list goes
				// on to the service.
				if(!(lsRutaAux.isEmpty()) && lsRuta.isEmpty()) {
					lsIdsOrgSemIndice.add(lsRutaAux.get(0).getOrgaoConcedente().getOrgaoConcedenteId());
					retornoDoErro(orgao);
					return;
				}
			} else {
				// Reached only when the combobox body has an index.
				lsRuta = rutaService.buscaRutasFromOrgao(orgao);
			}
			
			boolean usarICMS = false;
			if (rdConsiderarICMSSi.isChecked()) {
				usarICMS = true;
			} else {
				usarICMS = false;
			}
			
			// The ICMS lookup runs before usarICMS is tested, so the company queries happen even
			// when ICMS is off.
			if (!validarImpostoICMSEmpresa(lsRuta) && usarICMS ) {
				Messagebox.show("Foram encontradas empresas com ICMS nulo, o cálculo não poderá ser realizado.",
					Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.OK,
					Messagebox.ERROR);
				return;
			}			
			try {
				// The booth ids array is null when no booth is selected.
				this.calcularPeajeService.gerarSQLInserirPeajes(lsRuta, orgao, usarICMS, converterLiistDeCasetaPeajeEmArrayDeCasetaPeaje(listSelectedCasetaPeaje));
			
				Messagebox.show(Labels.getLabel("calcularPeajeController.MSG.suscribirOK"),
						Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.OK,
						Messagebox.INFORMATION);
			}catch(RuntimeException e) {
				// Expects a message of the form "type;route". For example, "rutaSemQtdEixos;12"
				// shows the rutaSemQtdEixos label with 12. Any other two-part type shows no
				// dialog, and a blank message is only printed.
				if(e.getMessage() != null && e.getMessage().trim().length() > 0) {
					String [] error = e.getMessage().split(";");  
					
					if(error.length == 2) {
						String type = error[0];
						String ruta = error[1];
						
						if("rutaSemQtdEixos".equals(type)) {
							 Messagebox.show(Labels.getLabel("calcularPeajeController.MSG.rutaSemQtdEixos" ,new Object [] {ruta}),
										Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.NO,
											Messagebox.ERROR);
						}else if("rutaSemQtdAsientos".equals(type)) {
							 Messagebox.show(Labels.getLabel("calcularPeajeController.MSG.rutaSemQtdAsientos" ,new Object [] {ruta}),
										Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.NO,
											Messagebox.ERROR);
						}
					}else {
						 Messagebox.show(Labels.getLabel("MSG.Error"),
									Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.NO,
										Messagebox.ERROR);
					}
					
				}else {
					e.printStackTrace();
				}
			}catch (Exception e) {
				
				// Runtime exceptions are caught above, so only checked exceptions reach here, and
				// their message is shown as the company name.
				Messagebox.show("A empresa " + e.getMessage() + " não possui ICMS cadastrado.",
						Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.NO,
						Messagebox.ERROR);
			}
		} else if (orgao == null && listSelectedRutas.isEmpty()) {
			Messagebox.show("Selecione um órgão concedente, uma linha ou uma praça de pedágio.",
					Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.OK,
					Messagebox.ERROR);
		} else {
			// Reached when the combobox body has no index, or when a selected route's body lacks
			// one; in that case orgao is null and the collected ids are listed.
			retornoDoErro(orgao);
		}
	}
	/**
	 * A non-null orgao reports its own id; otherwise every id collected so far is joined into the
	 * message.
	 */
	private void retornoDoErro(OrgaoConcedente orgao) throws InterruptedException {
		if (orgao != null) {
			Messagebox.show(Labels.getLabel("calcularPeajeController.MSG.orgaoSemIndice" , new Object[]{orgao.getOrgaoConcedenteId()}),
					Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.NO,
						Messagebox.ERROR);
		} else {
			Messagebox.show(Labels.getLabel("calcularPeajeController.MSG.orgaoSemIndice" , new Object[]{retornaIdsOrgaoSemIndice(lsIdsOrgSemIndice)}),
					Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.NO,
						Messagebox.ERROR);
		}
	}
	
	private Boolean validaSeTodasAsRutasPossuiPeloMenosUmaSecuenciaComApracaDePedagio() throws InterruptedException {
		if(!this.listSelectedCasetaPeaje.isEmpty() && !this.listSelectedRutas.isEmpty()) {
			List<Ruta> lsRutaAuxiliar = new ArrayList<>();
			retornarApenasRutaQuePossuiSecuenciasComAsPracas(lsRutaAuxiliar);
			for(Ruta ruta : listSelectedRutas) {
				if(!lsRutaAuxiliar.contains(ruta)) {
					// The route object itself is the label argument, so its toString text appears
					// in the message.
					Messagebox.show(Labels.getLabel("calcularPeajeController.MSG.linhaSemPracaDePedagio" , new Object[]{ruta}),
							Labels.getLabel("indexController.mniCalculoPeaje.label"), Messagebox.OK,
								Messagebox.ERROR);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * For each booth, adds each reloaded route that has an active sequence with an active link to
	 * that booth. A route matching two booths is added twice, which does not affect the contains
	 * check. That check relies on Ruta equality between reloaded and selected instances.
	 */
	private void retornarApenasRutaQuePossuiSecuenciasComAsPracas(List<Ruta> lsRutaAuxiliar) {
		
		List<Ruta> listSelectedRutasAux = recarregarAsRutasComBanco(this.listSelectedRutas);
		
		for(CasetaPeaje casetaPeaje : listSelectedCasetaPeaje) {
			for(Ruta r : listSelectedRutasAux) {
				if(!r.getRutaSecuenciaList().isEmpty()) {
					Boolean isRutaSecuencia = false;
					for(RutaSecuencia rutaSecuencia : r.getRutaSecuenciaList()) {
						
						// The inner break leaves only the booth-link loop, so this flag stops
						// scanning further sequences once the route has matched the current booth.
						if(isRutaSecuencia) {
							break;
						}
						
						if(rutaSecuencia.getActivo()) {
							for(RutaCaseta rutaCaseta : rutaSecuencia.getLsRutaCase()) {
								// Compares with intValue because == on two Integer objects
								// compares references.
								if(rutaCaseta.getActivo() && rutaCaseta.getCasetaPeaje().getCasetaPeajeId().intValue() == casetaPeaje.getCasetaPeajeId().intValue()) {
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
	 * Reloads the selected routes by id, so their sequences and booth links come from the database
	 * rather than from the combobox objects.
	 */
	List<Ruta> recarregarAsRutasComBanco(List<Ruta> lsRutasSelecionadas){
		List<Integer> lsRutaIds = retornarListRutaIds(lsRutasSelecionadas);
		Integer [] arrayDeRutaIds = converteListIdsEmArrayIds(lsRutaIds);
		return this.rutaService.buscarPorIds(arrayDeRutaIds);
	}
	
	private Integer[] converteListIdsEmArrayIds(List<Integer> ids) {
		// An empty list gives an empty array, not null.
		Integer [] arrayIds = new Integer[ids.size()];
		arrayIds = ids.toArray(arrayIds);
		return arrayIds;
	}

	private List<Integer> retornarListRutaIds(List<Ruta> lsRutasSelecionadas) {
		List<Integer> listRutasId = new ArrayList<>();
		for(Ruta r : lsRutasSelecionadas) {
			listRutasId.add(r.getRutaId());
		}
		return listRutasId;
	}
	
	/**
	 * Returns null for an empty list, which the service receives as "no booth filter".
	 */
	private Integer [] converterLiistDeCasetaPeajeEmArrayDeCasetaPeaje(List<CasetaPeaje> lsCasetaPeaje){
		if(!lsCasetaPeaje.isEmpty()) {
			return converteListIdsEmArrayIds(this.retornarListCasetaPeajeIds(lsCasetaPeaje));
		}else {
			return null;
		}
	}
	
	private List<Integer> retornarListCasetaPeajeIds(List<CasetaPeaje> lsCasetaPeaje){
		List<Integer> listCasetaPeaje = new ArrayList<Integer>();
		for(CasetaPeaje c  : lsCasetaPeaje ) {
			listCasetaPeaje.add(c.getCasetaPeajeId());
		}
		return listCasetaPeaje;
	}
	
	/**
	 * Joins ids with ", ", for example {3, 7} becomes "3, 7", in HashSet iteration order. It
	 * expects at least one id, because l.get(0) is read unconditionally.
	 */
	private String retornaIdsOrgaoSemIndice(Set<Integer> s) {
		List l = new ArrayList<>(s);
		if (l.size() == 1) {
			return l.get(0).toString();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(l.get(0).toString());
		for (int x = 1; x < l.size(); x++) {
			sb.append(", " + l.get(x).toString());
		}
		return sb.toString();
	}
	
	/**
	 * Gathers distinct company ids from every route's companies in first-seen order. Returns false
	 * as soon as any tax record of any company has a null ICMS; a company with no tax records
	 * passes.
	 */
	private boolean validarImpostoICMSEmpresa(List<Ruta> lsRuta) {
		Set<Integer> lsEmpresaId = new LinkedHashSet<Integer>();
		for (Ruta ruta : lsRuta) {
			for (RutaEmpresa rutaEmpresa : ruta.getLsRutaEmpresa()) {
				if (lsEmpresaId.contains(rutaEmpresa.getEmpresa().getEmpresaId())) {
					continue;
				}
				lsEmpresaId.add(rutaEmpresa.getEmpresa().getEmpresaId());
			}
		}
		for (Integer empresaId : lsEmpresaId) {
			for (EmpresaImposto empresaImposto : empresaImpostoService.buscarEmpresaImposto(empresaId)) {
				if (empresaImposto.getIcms() == null)
					return false;
			}
		}
		return true;
	}

	public void onClick$btnAddRuta(Event ev) throws InterruptedException {
		if (cmbRuta.getSelectedItem() != null) { 
			// The combobox is cleared after adding so the same selection is not re-added by a
			// second click.
			listSelectedRutas.add((Ruta)cmbRuta.getSelectedItem().getValue());
			selectedRutasList.setData(listSelectedRutas);
			cmbRuta.setSelectedItem(null);
		}
	}
	
	public void onClick$btnAddCasetaPeaje(Event ev) throws InterruptedException {
		if (cmbCasetaPeaje.getSelectedItem() != null) { 
			listSelectedCasetaPeaje.add((CasetaPeaje)cmbCasetaPeaje.getSelectedItem().getValue());
			selectedCasetaPeajeList.setData(listSelectedCasetaPeaje);
			cmbCasetaPeaje.setSelectedItem(null);
		}
	}
	
	public void onClick$btnRemoveCasetaPeaje(Event ev) throws InterruptedException {
		CasetaPeaje casetaPeaje = (CasetaPeaje)selectedCasetaPeajeList.getSelected();
		listSelectedCasetaPeaje.remove(casetaPeaje);
		selectedCasetaPeajeList.setData(listSelectedCasetaPeaje);
	}
	public void onClick$btnRemoveRuta(Event ev) throws InterruptedException {
		Ruta ruta = (Ruta)selectedRutasList.getSelected();
		listSelectedRutas.remove(ruta);
		selectedRutasList.setData(listSelectedRutas);
	}
	
	private void adicionaNaListaOrgaoConcedente(Integer orgaoConcedenteId) {
		OrgaoConcedente concedente = orgaoConcedenteService.obtenerID(orgaoConcedenteId);
		// Missing or inactive bodies are left out of the combobox list.
		if (concedente != null && concedente.getActivo())
			lsOrgaoConcedente.add(concedente);
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public List<Ruta> getListSelectedRutas() {
		return listSelectedRutas;
	}

	public void setListSelectedRutas(List<Ruta> listSelectedRutas) {
		this.listSelectedRutas = listSelectedRutas;
	}

	public MyListbox getSelectedRutasList() {
		return selectedRutasList;
	}

	public void setSelectedRutasList(MyListbox selectedRutasList) {
		this.selectedRutasList = selectedRutasList;
	}

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}

	public Combobox getCmbCasetaPeaje() {
		return cmbCasetaPeaje;
	}

	public void setCmbCasetaPeaje(Combobox cmbCasetaPeaje) {
		this.cmbCasetaPeaje = cmbCasetaPeaje;
	}

	public List<CasetaPeaje> getListSelectedCasetaPeaje() {
		return listSelectedCasetaPeaje;
	}

	public void setListSelectedCasetaPeaje(List<CasetaPeaje> listSelectedCasetaPeaje) {
		this.listSelectedCasetaPeaje = listSelectedCasetaPeaje;
	}

	public List<CasetaPeaje> getLsCasetaPeaje() {
		return lsCasetaPeaje;
	}

	public void setLsCasetaPeaje(List<CasetaPeaje> lsCasetaPeaje) {
		this.lsCasetaPeaje = lsCasetaPeaje;
	}
	
	private Boolean buscarContantefiltrarPorPracaDePedagio() {
		Constante constante = this.constanteService.buscarPorNomeConstante(FILTRAR_POR_PRACA_DE_PEDAGIO);
		// A missing constant counts as false, just like any value other than "true".
		if((constante == null) || !(constante.getValorconstante().equalsIgnoreCase("true"))) {
				return false;
		}
		return true;
	}
}
