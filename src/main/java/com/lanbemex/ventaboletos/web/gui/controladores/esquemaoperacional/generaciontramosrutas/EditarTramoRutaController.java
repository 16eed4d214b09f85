/*
 * Collects the header data of a new route and its sequence of stops, then hands them to the
 * combination window. The companies chosen through the company combo and the add and remove
 * buttons gather in lsRutaEmpresa, which rutaEmpresaList displays; choosing a company also loads
 * its service classes. Stops are added through the nuevaParada window, which receives
 * gridRutaSecuencia. btnCombinacion checks number and direction, packs everything into a
 * RutaTramoVO and opens editarCombinacionTramoRuta.zul modally with this window, which that window
 * detaches once the route is saved.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.generaciontramosrutas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CoeficienteTarifaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoRutaService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.RutaTramoVO;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.GridRutaTramo;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Window;

@SuppressWarnings("unchecked")
@Controller("editarTramoRutaController")
@Scope("prototype")
public class EditarTramoRutaController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private ViaService viaService;

	@Autowired
	private ClaseServicioService claseServicioService;
	
	@Autowired
	private TramoRutaService tramoRutaService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	
	@Autowired
	private CoeficienteTarifaService coeficienteTarifaService;
	
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<ClaseServicio> lsClaseServicio;
	private List<Empresa> lsEmpresa;
	private List<CoeficienteTarifa> lsCoeficientes;
	
	private Combobox cmbClaseServicio;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbCoeficiente1;
	private Combobox cmbCoeficiente2;
	private Combobox cmbCoeficiente3;
	
	private Checkbox chkSolicitaNombrePasajero;
	private MyTextbox txtDscRuta;
	private Window winEditarTramoRuta;
	private Combobox cmbEmpresa;
	private MyListbox rutaEmpresaList;
	private GridRutaTramo gridRutaSecuencia;
	/**
	 * Companies of the route being built, shared by the company select handler and the add and
	 * remove buttons; the contains checks keep each company in it once.
	 */
	private List<Empresa> lsRutaEmpresa;
	private MyTextbox txtPrefixo;
	private Radio radVolta;
	private Radio radIda;
	private MyTextbox txtNumRuta;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// These lists are loaded before super.doAfterCompose wires the components; the grid calls
		// after it need those wired fields.
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		//Colocamos el listado de empresas del usuario logado
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		//Colocamos el listado de empresas de la ruta para la seleccionada.
		lsRutaEmpresa = new ArrayList<Empresa>();
		lsCoeficientes = coeficienteTarifaService.obtenerTodos();
		super.doAfterCompose(comp);
			gridRutaSecuencia.setPrimeiraVia(true);
			// Clears the static via of NuevaParadaController, which is shared by every instance,
			// before this sequence's first stop is added.
			NuevaParadaController.via = null;
			gridRutaSecuencia.setLsVias(viaService.obtenerTodos());
	}
	
/**No seleccionar la empresa si anteriormente seleccionar Ser.Op
 *  ya que puede combinar diferentes servicios.
 */
	public void onSelect$cmbEmpresa(Event e) throws InterruptedException {
		// The service-class list depends on the company, so it is cleared and reloaded; the
		// company joins the route's companies once, beside those added before.
		cmbClaseServicio.setModel(null); 
		List<Empresa> empresas = new ArrayList<Empresa>(); 
		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue(); 
		empresas.add(empresa); 
		lsClaseServicio = claseServicioService.buscarPorEmpresasDoUsuario(empresas); 
		// With no classes the company selection is cleared, the class combo stays without a model
		// and the company is not added to the route.
		if(lsClaseServicio == null || lsClaseServicio.size() == 0){ 
			cmbEmpresa.setSelectedItem(null); 
			Messagebox.show(Labels.getLabel("editarTramoRutaController.msg.tipoClasseNaoEncontrado"), 
					Labels.getLabel("editarTramoRutaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}else{ 
			cmbClaseServicio.setModel(new ListModelList(lsClaseServicio)); 
			if (!lsRutaEmpresa.contains(empresa)) {
				lsRutaEmpresa.add(empresa); 
				rutaEmpresaList.setData(lsRutaEmpresa);
			}
		} 
	}
	
	
	public void onClick$btnCombinacion(Event e) throws InterruptedException {
		
		//Coloco aquí para limparlas si se realizaron algunas inconsistencias.
		tramoRutaService.limparInconsistenciasTramo();
		
		// Routes already stored under the typed number, checked below for one with the same
		// direction.
		List<Ruta> lsRuta = rutaService.buscarNumRuta(txtNumRuta.getValue());		
		RutaTramoVO rutaTramoVO = new RutaTramoVO();
		// If neither radio is checked, indSentidoIda is not set here.
		if (radIda.isChecked()) {
			rutaTramoVO.setIndSentidoIda(Boolean.TRUE);
		} else if (radVolta.isChecked()) {
			rutaTramoVO.setIndSentidoIda(Boolean.FALSE);
		}
		if (!lsRuta.isEmpty()){
		// True when a stored route has the same number and its direction equals the ida radio;
		// number 200 with radVolta checked matches a stored route 200 with indSentidoIda false.
		boolean exists = CollectionUtils.exists(lsRuta, new Predicate() {
			public boolean evaluate(Object object) {
				return 
						(((Ruta) object).getNumRuta().equals(txtNumRuta.getValue())) 
						&& 
						(((Ruta) object).getIndSentidoIda().equals(radIda.isChecked()));
			}
		});
		
			
			//Verifico si ya existe (diferente de vacio no es primera vez) y si ya esta en la lista para informar al usuario.					
			if (exists) {
				Messagebox.show(Labels.getLabel("editarTramoRutaController.registroNumRutaExiste"), 
						Labels.getLabel("editarTramoRutaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				return;
			}
		}
		// At least one stop must be in the grid before combinations can be generated.
		if (gridRutaSecuencia.isEmpty()) {
			Messagebox.show(Labels.getLabel("editarTramoRutaController.msg.trechoObligatoria"),
					Labels.getLabel("editarTramoRutaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}
		// The returned values are discarded; ZK input getters throw WrongValueException when a
		// constraint fails, so an invalid combo stops the handler here before its selected item is
		// read.
		cmbClaseServicio.getValue();
		cmbOrgaoConcedente.getValue();
		rutaTramoVO.setClaseServicio((ClaseServicio) cmbClaseServicio.getSelectedItem().getValue());
		rutaTramoVO.setOrgaoConcedente((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue());
		rutaTramoVO.setSolicitaNombrePasajero(chkSolicitaNombrePasajero.isChecked());
		rutaTramoVO.setLsSecuenciaRutaTramoVO(gridRutaSecuencia.getLsSecuenciaRutaTramoVO());
		//Coloco la nova empresa para la ruta. 
		rutaTramoVO.setLsEmpresa(lsRutaEmpresa);
		rutaTramoVO.setPrefixo(txtPrefixo.getValue());
		rutaTramoVO.setDescRuta(txtDscRuta.getValue());
		rutaTramoVO.setNumRuta(txtNumRuta.getValue());
		//COEFICIENTES DE TARFIA POR DEFEITO PARA COMBINACION DE RUTA
		rutaTramoVO.setCoeficienteDefaul1(cmbCoeficiente1.getSelectedItem() == null ? null : (CoeficienteTarifa) cmbCoeficiente1.getSelectedItem().getValue()); 
		// Each unselected coefficient combo yields null; the combination window overwrites all
		// three coefficients on every row when any of them is non-null.
		rutaTramoVO.setCoeficienteDefaul2(cmbCoeficiente2.getSelectedItem() == null ? null : (CoeficienteTarifa) cmbCoeficiente2.getSelectedItem().getValue());
		rutaTramoVO.setCoeficienteDefaul3(cmbCoeficiente3.getSelectedItem() == null ? null : (CoeficienteTarifa) cmbCoeficiente3.getSelectedItem().getValue());
		
		// The keys must match those read by EditarCombinacionTramoRutaController.doAfterCompose:
		// rutaTramoVO, and winEditarTramoRuta, the window it detaches after saving.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("rutaTramoVO", rutaTramoVO);
		params.put("winEditarTramoRuta", winEditarTramoRuta);
		openWindow("/gui/esquema_operacional/generacion_tramo_ruta/editarCombinacionTramoRuta.zul", 
				Labels.getLabel("editarCombinacionTramoRutaController.window.title"), params, 
				MODAL);
	}
	
	/**
	 * Opens the stop window with the grid to append to, the grid's last stop as the new stop's
	 * origin and the description textbox.
	 */
	public void onClick$btnAgregarPaso(Event e) {
		// Same constraint check as in btnCombinacion, done before the stop window opens.
		cmbClaseServicio.getValue();
		cmbOrgaoConcedente.getValue();
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("gridRutaSecuencia", gridRutaSecuencia);
		params.put("origen", gridRutaSecuencia.getUltimaParada());
		params.put("txtDscRuta", txtDscRuta);	
		openWindow("/gui/esquema_operacional/generacion_tramo_ruta/nuevaParada.zul", 
				Labels.getLabel("nuevaParadaController.window.title"), params, 
				MODAL);
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}
	
	/**
	 * Keeps the grid's service class in step with the combo.
	 */
	public void onChange$cmbClaseServicio (Event e) {
		gridRutaSecuencia.setClaseServicio((ClaseServicio) cmbClaseServicio.getSelectedItem().getValue());
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}
	
	/**
	 * Builds the same VO as btnCombinacion but without companies, number, prefix, description or
	 * coefficients, and runs generarCombinacion, discarding its result.
	 */
	public void onClick$btnDebugCombinacion(Event e) {
		RutaTramoVO rutaTramoVO = new RutaTramoVO();
		rutaTramoVO.setClaseServicio((ClaseServicio) cmbClaseServicio.getSelectedItem().getValue());
		rutaTramoVO.setOrgaoConcedente((OrgaoConcedente) cmbOrgaoConcedente.getSelectedItem().getValue());
		rutaTramoVO.setSolicitaNombrePasajero(chkSolicitaNombrePasajero.isChecked());
		rutaTramoVO.setLsSecuenciaRutaTramoVO(gridRutaSecuencia.getLsSecuenciaRutaTramoVO());
		if (radIda.isChecked()) {
			rutaTramoVO.setIndSentidoIda(Boolean.TRUE);
		} else if (radVolta.isChecked()) {
			rutaTramoVO.setIndSentidoIda(Boolean.FALSE);
		}		
		tramoRutaService.generarCombinacion(rutaTramoVO);
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}
	
	/**
	 * Adds the selected company once; a repeated one gets a warning and no selection does nothing.
	 */
	public void onClick$btnAdicionarEmpresaRuta(Event ev) throws InterruptedException {
		Comboitem cbiEmpresa = cmbEmpresa.getSelectedItem();
		if (cbiEmpresa != null) {
			Empresa empresa = (Empresa) cbiEmpresa.getValue();
			if (!lsRutaEmpresa.contains(empresa)) {
				lsRutaEmpresa.add(empresa);
				rutaEmpresaList.setData(lsRutaEmpresa);
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), 
						Labels.getLabel("editarTramoRutaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}
	}
	
	/**
	 * Removes the company selected in the list and redraws it; nothing happens when none is
	 * selected.
	 */
	public void onClick$btnRemoverEmpresaRuta(Event ev) {
		Empresa rutaEmpresa = (Empresa) rutaEmpresaList.getSelected();
		if (rutaEmpresa != null) {
			lsRutaEmpresa.remove(rutaEmpresa);
			rutaEmpresaList.setData(lsRutaEmpresa);
		}
	}

	public List<CoeficienteTarifa> getLsCoeficientes() {
		return lsCoeficientes;
	}

	public void setLsCoeficientes(List<CoeficienteTarifa> lsCoeficientes) {
		this.lsCoeficientes = lsCoeficientes;
	}
	
}
