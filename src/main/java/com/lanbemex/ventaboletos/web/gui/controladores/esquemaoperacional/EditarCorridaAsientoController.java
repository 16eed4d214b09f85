package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.service.EsquemaAsientoService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.UsuarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.layout.DiagramaPoltronas;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.CotasConfiguracionListItemRenderer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

@Controller("editarCorridaAsientoController")
@Scope("prototype")
public class EditarCorridaAsientoController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	@Autowired private EsquemaCorridaService esquemaCorridaService;
	@Autowired private EsquemaAsientoService esquemaAsientoService;
	@Autowired private ParadaService paradaService;
	@Autowired private DiagramaAutobusService diagramaAutoBusService;
	@Autowired private RutaSecuenciaService rutaSecuenciaService;
	@Autowired private UsuarioService usuarioService;
	
	private EsquemaCorrida esquemaCorrida;
	private List<Parada> lsOrigen;
	private List<Parada> lsDestino;
	private List<EsquemaAsiento> lsAsientos;
	private DiagramaAutobus diagramaAutobus;
	
	//Variaveis
	private Textbox txtAsiento;
	private Textbox txtTiempoLiberacion;
	private Button btnCeder;
	private Button btnLiberar;
	
	private Combobox cmbOrigen;
	private Button btn_1_1;
	private Button btn_1_2;
	private Button btn_1_3;
	private Button btn_1_4;
	private Button btn_1_5;
	private Button btn_1_6;
	private Button btn_1_7;
	private Button btn_1_8;
	private Button btn_1_9;
	private Button btn_1_10;
	private Button btn_1_11;
	private Button btn_1_12;
	private Button btn_1_13;
	private Button btn_1_14;
	private Button btn_1_15;
	private Button btn_1_16;
	private Button btn_1_17;
	private Button btn_1_18;
	private Button btn_1_19;
	private Button btn_1_20;
	private Button btn_1_21;
	private Button btn_1_22;
	private Button btn_1_23;
	private Button btn_1_24;
	private Button btn_1_25;
	private Button btn_1_26;
	private Button btn_1_27;
	private Button btn_3_1;
	private Button btn_3_2;
	private Button btn_3_3;
	private Button btn_3_4;
	private Button btn_3_5;
	private Button btn_3_6;
	private Button btn_3_7;
	private Button btn_3_8;
	private Button btn_3_9;
	private Button btn_3_10;
	private Button btn_3_11;
	private Button btn_3_12;
	private Button btn_3_13;
	private Button btn_3_14;
	private Button btn_3_15;
	private Button btn_3_16;
	private Button btn_3_17;
	private Button btn_3_18;
	private Button btn_3_19;
	private Button btn_3_20;
	private Button btn_3_21;
	private Button btn_3_22;
	private Button btn_3_23;
	private Button btn_3_24;
	private Button btn_3_25;
	private Button btn_3_26;
	private Button btn_3_27;
	private Button btn_4_1;
	private Button btn_4_2;
	private Button btn_4_3;
	private Button btn_4_4;
	private Button btn_4_5;
	private Button btn_4_6;
	private Button btn_4_7;
	private Button btn_4_8;
	private Button btn_4_9;
	private Button btn_4_10;
	private Button btn_4_11;
	private Button btn_4_12;
	private Button btn_4_13;
	private Button btn_4_14;
	private Button btn_4_15;
	private Button btn_4_16;
	private Button btn_4_17;
	private Button btn_4_18;
	private Button btn_4_19;
	private Button btn_4_20;
	private Button btn_4_21;
	private Button btn_4_22;
	private Button btn_4_23;
	private Button btn_4_24;
	private Button btn_4_25;
	private Button btn_4_26;
	private Button btn_4_27;
	private Button btn_5_1;
	private Button btn_5_2;
	private Button btn_5_3;
	private Button btn_5_4;
	private Button btn_5_5;
	private Button btn_5_6;
	private Button btn_5_7;
	private Button btn_5_8;
	private Button btn_5_9;
	private Button btn_5_10;
	private Button btn_5_11;
	private Button btn_5_12;
	private Button btn_5_13;
	private Button btn_5_14;
	private Button btn_5_15;
	private Button btn_5_16;
	private Button btn_5_17;
	private Button btn_5_18;
	private Button btn_5_19;
	private Button btn_5_20;
	private Button btn_5_21;
	private Button btn_5_22;
	private Button btn_5_23;
	private Button btn_5_24;
	private Button btn_5_25;
	private Button btn_5_26;
	private Button btn_5_27;
	private Button btn_7_1;
	private Button btn_7_2;
	private Button btn_7_3;
	private Button btn_7_4;
	private Button btn_7_5;
	private Button btn_7_6;
	private Button btn_7_7;
	private Button btn_7_8;
	private Button btn_7_9;
	private Button btn_7_10;
	private Button btn_7_11;
	private Button btn_7_12;
	private Button btn_7_13;
	private Button btn_7_14;
	private Button btn_7_15;
	private Button btn_7_16;
	private Button btn_7_17;
	private Button btn_7_18;
	private Button btn_7_19;
	private Button btn_7_20;
	private Button btn_7_21;
	private Button btn_7_22;
	private Button btn_7_23;
	private Button btn_7_24;
	private Button btn_7_25;
	private Button btn_7_26;
	private Button btn_7_27;
	private Button btnDefault;
	private Radio poltronaExclusiva;
	private Radio poltronaOcupada;
	private MyComboboxEstandar cmbDestino;
	private Textbox txtMotivo;
	
	private static Logger log = Logger.getLogger(EditarCorridaAsientoController.class);
	
	private MyListbox cotasConfiguracionList;
	
	// Montar com cor o assento
	@Override
	public void doAfterCompose(@SuppressWarnings("rawtypes") Component comp) throws Exception {
		// The run and its bus diagram are loaded before super.doAfterCompose, so page expressions
		// evaluated during composition (getLayout, isBarco, isAsientoMaior54) already see them.
		esquemaCorrida = (EsquemaCorrida) Executions.getCurrent().getArg().get("esquemaCorrida");
		// The diagram is fetched again by id rather than taken from the run's object graph, so its
		// seat detail list comes from the service.
		diagramaAutobus = diagramaAutoBusService.obtenerID(esquemaCorrida.getRolOperativo().getDiagramaAutobus().getDiagramaautobusId());
		// The wired fields (buttons, textboxes, combos) are null until this call returns, so
		// nothing above this line may touch them.
		super.doAfterCompose(comp);
		
		// Both stop lists are rebuilt for every composition, and each stop is added at most once,
		// compared by equals.
		lsOrigen = new ArrayList<Parada>();
		lsDestino = new ArrayList<Parada>();
		
		Ruta ruta = esquemaCorrida.getRuta();
		// A run without a route leaves both lists empty.
		if(ruta != null){
			// The sequence is expected in route order, because the last element is taken below as
			// the end of the route.
			List<RutaSecuencia> lsRutaSecuencia = rutaSecuenciaService.buscarSecuenciaOrdenado(ruta);
			for(RutaSecuencia rc : lsRutaSecuencia){
				Tramo tramo = rc.getTramo();
				// Sequence entries without a section are skipped here, but the last entry below is
				// read without that check.
				if(tramo != null){
					Parada origem = tramo.getOrigem();
					if(!lsOrigen.contains(origem))
						lsOrigen.add(origem);
					Parada destino = tramo.getDestino();
					if(!lsDestino.contains(destino))
						lsDestino.add(destino);
				}
			}
			// The destination of the final section is also offered as an origin. For sections A-B
			// and B-C, lsOrigen becomes [A, B, C] and lsDestino [B, C].
			if(!lsRutaSecuencia.isEmpty()){
				// This stop is not checked against lsOrigen, so it can appear twice when it is
				// already the origin of some section.
				lsOrigen.add(lsRutaSecuencia.get(lsRutaSecuencia.size()-1).getTramo().getDestino());
			}
		}
		// btnDefault is a detached button that colorirAsientos writes to when a diagram cell has
		// no matching field. This lets that loop set label and style without a null check.
		btnDefault = new Button();

		// Seats are colored and labelled before the loop below, because that loop decides enabled
		// state from the labels set here.
		colorirAsientos();
		// This starts with no selection; the seat toggles and Liberar parse this field as a
		// comma-separated list.
		txtAsiento.setValue("");
		// Rows 1, 3, 4, 5 and 7 hold seat buttons. getButtonAssento returns null for rows 2 and 6,
		// which is why the second lookup checks for null.
		for(Short fila=1; fila <=7; fila++){
			// Only columns 1 to 13 are visited here, although fields and lookups exist up to
			// column 27.
			for(Short coluna=1; coluna <=13; coluna++){
				// For these rows a wired button is assumed, because getLabel is called without a
				// null check.
				if(fila == 1 || fila == 3 ||fila == 4 ||fila == 5 || fila == 7 ){
					Button button = getButtonAssento(fila,coluna);
					// A cell with no label has no seat in the diagram, so it is disabled. In row 4
					// it is also grayed out.
					if(button.getLabel() == null || button.getLabel().equals("")){
						button.setDisabled(true);
						if(fila==4)
							button.setSclass("myGray");
					}
				}
				// Every visited button, including those enabled above, is finally enabled or
				// disabled by whether DetDiagramaAutobus considers its label sellable.
				Button button = getButtonAssento(fila,coluna);
				if(button != null)
					button.setDisabled(!DetDiagramaAutobus.asientoVendible(button.getLabel()));
			}
		}
		
		// The reason box only applies to the "occupied" block type, so it starts disabled when the
		// exclusive option is preselected.
		if(poltronaExclusiva.isChecked()){
			txtMotivo.setDisabled(true);
		}
		

        // Without the occupy permission the Ceder button is disabled. The handler checks the
        // permission again on its own.
        if(!this.temPermissao("ADM.VTA.SERVICIO.OCUPAR")) {
        	this.btnCeder.setDisabled(Boolean.TRUE);
        }
		
        // Without the release permission the Liberar button is disabled. The handler checks the
        // permission again on its own.
        if(!this.temPermissao("ADM.VTA.SERVICIO.LIBERAR")) {
        	this.btnLiberar.setDisabled(Boolean.TRUE);
        }
        
        // The quota list shows the seat entries stored for this run. Ceder and Liberar rebuild the
        // model after each change so the list follows the database.
        cotasConfiguracionList.setModel(new BindingListModelList(esquemaAsientoService.obtenerPorCorrida(esquemaCorrida), true));
		cotasConfiguracionList.setItemRenderer(new CotasConfiguracionListItemRenderer());
	}
	
	/**
	 * This returns true when any profile of the logged-in user has a function whose descruta
	 * equals the given key exactly; the match is case-sensitive.
	 */
	private boolean temPermissao(String permissao) {
        // The user is reloaded through the service on every call, so a change to the user's
        // profiles is seen on the next check without a new login.
        Usuario usuario = usuarioService.obtenerID(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        // A user with no profiles, or profiles with no functions, gets false.
        for(UsuarioPerfil up:usuario.getUsuarioPerfilList()) {
                List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
                for(PerfilFuncion pf:listPerfilFuncion) {
                        if(pf.getFuncionSistema().getDescruta().equals(permissao)) {
                                return true;
                        }
                }
        }
        return false;
	}
	
	/**
	 * This repaints every seat of rows 1, 3, 4, 5 and 7 from the diagram, then overlays the seat
	 * entries stored for the run. It is called after every change so the grid matches the
	 * database.
	 */
	public void colorirAsientos()throws InterruptedException{
		// lsAsientos is replaced with a fresh read each time, so earlier in-memory edits to it do
		// not survive a repaint.
		lsAsientos = esquemaAsientoService.obtenerPorCorrida(esquemaCorrida);
		for(DetDiagramaAutobus dd : diagramaAutobus.getDetDiagramaAutobusList()){
			// Only diagram cells in seat rows are painted, matching the rows getButtonAssento can
			// resolve.
			if(dd.getNumefila() == 1 || dd.getNumefila() == 3 || dd.getNumefila() == 5 || dd.getNumefila() == 7 || dd.getNumefila() == 4){
				Button button = getButtonAssento(dd.getNumefila(),dd.getNumecolumna());
				if(button == null)
					button = btnDefault;
				// Label and tooltip both start as the seat number. The tooltip keeps it even when
				// the label is later replaced by a stop code, and the click handlers read the
				// tooltip.
				button.setLabel(dd.getAsiento());
				button.setTooltiptext(dd.getAsiento());
				dd.getVendible();
				
				// Selected (red) and blocked (blue) seats are reset to green first. Otherwise a
				// seat released or deselected since the last paint would keep its old color. Gray
				// is not reset here, nor a button with no style class yet, such as btnDefault.
				if ("myRed".equals(button.getSclass()) || "myBlue".equals(button.getSclass())){
					button.setSclass("myGreen");	
				}
				// Only the first stored entry whose seat number matches is applied, because both
				// branches break.
				for(EsquemaAsiento as :lsAsientos){
					if(as.getNumasiento().equals(dd.getAsiento())){
						// A sellable entry is shown blue and an unsellable one gray. In both cases
						// the label becomes the code of the entry's stop.
						if(as.getIndvendible()){
							button.setSclass("myBlue");
							button.setLabel(as.getParada().getCveparada());
							break;
						}
						else
						{
							button.setSclass("myGray");
							button.setLabel(as.getParada().getCveparada());
							break;
						}
					}
				}
				
				
				
			}
		}
	}
	
	/**
	 * In exclusive mode no reason is sent to the service, so the box is disabled.
	 */
	public void onClick$poltronaExclusiva(){
		txtMotivo.setDisabled(true);
	}
	
	/**
	 * In occupied mode the reason is passed to bloqueoAsientoOcupacion, so the box is enabled.
	 */
	public void onClick$poltronaOcupada(){
		txtMotivo.setDisabled(false);
	}
	
	/**
	 * This blocks the seats in txtAsiento for the chosen origin and destination, either as
	 * occupied (with reason) or as exclusive, for the number given in txtTiempoLiberacion.
	 */
	public void onClick$btnCeder(Event ev)throws InterruptedException {
		// The permission is checked here as well as in doAfterCompose, so the action depends on
		// the user's profile and not only on the button state. It returns silently when the
		// permission is missing.
		if(!this.temPermissao("ADM.VTA.SERVICIO.OCUPAR")) {
			return;
		}
		try {
			// An empty selection in either combo is passed on as null; the service decides whether
			// that is allowed.
			Parada origen = cmbOrigen.getSelectedItem() == null ? null : (Parada) cmbOrigen.getSelectedItem().getValue();
			Parada destino = cmbDestino.getSelectedItem() == null ? null : (Parada) cmbDestino.getSelectedItem().getValue();
			if(poltronaOcupada.isSelected()){
				// txtAsiento is passed raw, trailing comma included. txtTiempoLiberacion must
				// parse as an int. A blank or non-numeric value throws NumberFormatException,
				// which neither catch below handles.
				esquemaAsientoService.bloqueoAsientoOcupacion(esquemaCorrida, txtAsiento.getText() , origen, destino, Integer.parseInt(txtTiempoLiberacion.getText()),txtMotivo.getText());
			}
			else{
				esquemaAsientoService.bloqueoAsientoExclusivo(esquemaCorrida, txtAsiento.getText(), origen, destino,Integer.parseInt(txtTiempoLiberacion.getText()));
				// The reason is cleared after an exclusive block, since that type never sends it.
				txtMotivo.setText("");
			}
			
			// Seats are repainted before the selection is cleared, so the buttons show the saved
			// state.
			colorirAsientos();
			txtAsiento.setValue("");
			cotasConfiguracionList.setModel(new BindingListModelList(esquemaAsientoService.obtenerPorCorrida(esquemaCorrida), true));
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaAsientoController.MSG.salvo"), Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		} catch (WrongValueException e) {
			// WrongValueException is rethrown so ZK shows it on the offending component.
			// BusinessException gets a dialog instead.
			throw e;
		} catch (BusinessException e) {
			Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * This releases the seats listed in txtAsiento by deactivating and deleting their stored
	 * entries for this run, then refreshes list and grid.
	 */
	public void onClick$btnLiberar(Event ev)throws InterruptedException{
		// Like Ceder, the permission is checked again and the method returns silently without it.
		if(!this.temPermissao("ADM.VTA.SERVICIO.LIBERAR")) {
			return;
		}
		try{
		// A trailing comma is ensured so the text has the same form the seat toggles produce.
		// String.split drops the trailing empty piece, so it adds no empty seat.
		txtAsiento.setText(txtAsiento.getValue().endsWith(",") ? txtAsiento.getValue() : txtAsiento.getValue().concat(","));
		List<String> todosAsientos = new ArrayList<String>();
		// Items are separated by commas, and an item "a-b" is an inclusive numeric range. Example:
		// "3,5-7" becomes the seats 3, 5, 6, 7.
		String[] asientos = txtAsiento.getValue().split(",");

		for(int i = 0; i < asientos.length; i++){
			if(asientos[i].contains("-")){
				String intervalo[] = asientos[i].split("-");
				// Range ends must be integers. "A-B" throws here and falls into the catch, which
				// clears the field and shows the invalid message.
				Integer ini = Integer.parseInt(intervalo[0]);
				Integer fim = Integer.parseInt(intervalo[1]);
				// A reversed range such as "7-5" adds no seats. Range seats are produced without
				// padding, so "01-03" yields "1", "2", "3".
				for(;ini<=fim; ini++){
					todosAsientos.add(ini.toString());
				}
			}else{
				todosAsientos.add(asientos[i]);
			}
		}
		
		for(int i = 0; i < todosAsientos.size(); i++){
			String asiento = todosAsientos.get(i);
			
			
			
			// The lookup is expected to return an object even when nothing is stored. An unstored
			// seat shows up as a null id and is skipped.
			EsquemaAsiento esquemaAsientoBusqueda = esquemaAsientoService.obtenerPorCorridaeAsiento(esquemaCorrida, asiento);
			if(null!= esquemaAsientoBusqueda.getEsquemaasientoId() ){
				// The entry is taken out of lsAsientos, marked inactive, deleted, then added back.
				// lsAsientos is replaced anyway by colorirAsientos at the end.
				lsAsientos.remove(esquemaAsientoBusqueda);
				esquemaAsientoBusqueda.setActivo(Boolean.FALSE);
				esquemaAsientoService.borrar(esquemaAsientoBusqueda);
				lsAsientos.add(esquemaAsientoBusqueda);
			}
		}
		// The list is refreshed only after every seat has been processed. A failure midway leaves
		// earlier seats already released, with the list not refreshed.
		cotasConfiguracionList.setModel(new BindingListModelList(esquemaAsientoService.obtenerPorCorrida(esquemaCorrida), true));
		Messagebox.show(Labels.getLabel("editarConfiguracionCorridaAsientoController.MSG.liberar"), Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		txtAsiento.setValue("");
		txtMotivo.setText("");
		// The repaint comes after the selection is cleared, so released seats fall back to green.
		colorirAsientos();
		
		}catch(Exception ex){
			log.error("Erro asiento:"+ ex);
			txtAsiento.setValue("");
			Messagebox.show(Labels.getLabel("editarConfiguracionCorridaAsientoController.MSG.invalido"), Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Confirm-and-close for this window. Only YES shows the confirmation and closes; NO leaves
	 * everything as it is. Nothing is deleted here.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if(resp == Messagebox.YES) {
				Messagebox.show(Labels.getLabel("editarConfiguracionCorridaController.MSG.borrarOK"), Labels.getLabel("editarConfiguracionCorridaAsientoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			}
		} catch(Exception ex) {
			log.error(ex);
		}		
	}
	
	/**
	 * This maps a diagram row and column to the wired seat button. Rows are 1, 3, 4, 5 or 7, and
	 * columns are 1 to 27. Any other pair returns null, which callers must handle.
	 */
	private Button getButtonAssento(Short numeFila, Short numeColuna){
		Button button = null;
		
		 
		// Row and column are Short and auto-unboxed for the switch, so a null argument throws
		// NullPointerException.
		switch(numeFila){
		case 1:
			switch (numeColuna){
			case 1: button = btn_1_1;
			break;
			case 2: button = btn_1_2;
			break;
			case 3: button = btn_1_3;
			break;
			case 4: button = btn_1_4;
			break;
			case 5: button = btn_1_5;
			break;
			case 6: button = btn_1_6;
			break;
			case 7: button = btn_1_7;
			break;
			case 8: button = btn_1_8;
			break;
			case 9: button = btn_1_9;
			break;
			case 10: button = btn_1_10;
			break;
			case 11: button = btn_1_11;
			break;
			case 12: button = btn_1_12;
			break;
			case 13: button = btn_1_13;
			break;
			case 14: button = btn_1_14;
			break;
			case 15: button = btn_1_15;
			break;
			case 16: button = btn_1_16;
			break;
			case 17: button = btn_1_17;
			break;
			case 18: button = btn_1_18;
			break;
			case 19: button = btn_1_19;
			break;
			case 20: button = btn_1_20;
			break;
			case 21: button = btn_1_21;
			break;
			case 22: button = btn_1_22;
			break;
			case 23: button = btn_1_23;
			break;
			case 24: button = btn_1_24;
			break;
			case 25: button = btn_1_25;	
			break;
			case 26: button = btn_1_26;
			break;
			case 27: button = btn_1_27;
			break;
		}
			
		break;
		case 3:
			switch (numeColuna){
			case 1: button = btn_3_1;
			break;
			case 2: button = btn_3_2;
			break;
			case 3: button = btn_3_3;
			break;
			case 4: button = btn_3_4;
			break;
			case 5: button = btn_3_5;
			break;
			case 6: button = btn_3_6;
			break;
			case 7: button = btn_3_7;
			break;
			case 8: button = btn_3_8;
			break;
			case 9: button = btn_3_9;
			break;
			case 10: button = btn_3_10;
			break;
			case 11: button = btn_3_11;
			break;
			case 12: button = btn_3_12;
			break;
			case 13: button = btn_3_13;
			break;
			case 14: button = btn_3_14;
			break;
			case 15: button = btn_3_15;
			break;
			case 16: button = btn_3_16;
			break;
			case 17: button = btn_3_17;
			break;
			case 18: button = btn_3_18;
			break;
			case 19: button = btn_3_19;
			break;
			case 20: button = btn_3_20;
			break;
			case 21: button = btn_3_21;
			break;
			case 22: button = btn_3_22;
			break;
			case 23: button = btn_3_23;
			break;
			case 24: button = btn_3_24;
			break;
			case 25: button = btn_3_25;
			break;
			case 26: button = btn_3_26;
			break;
			case 27: button = btn_3_27;
			break;
		}
			break;
		case 4:
            switch (numeColuna){
            case 1: button = btn_4_1;
            break;
            case 2: button = btn_4_2;
            break;
            case 3: button = btn_4_3;
            break;
            case 4: button = btn_4_4;
            break;
            case 5: button = btn_4_5;
            break;
            case 6: button = btn_4_6;
            break;
            case 7: button = btn_4_7;
            break;
            case 8: button = btn_4_8;
            break;
            case 9: button = btn_4_9;
            break;
            case 10: button = btn_4_10;
            break;
            case 11: button = btn_4_11;
            break;
            case 12: button = btn_4_12;
            break;
            case 13: button = btn_4_13;
            break;
            case 14: button = btn_4_14;
            break;
            case 15: button = btn_4_15;
            break;
            case 16: button = btn_4_16;
            break;
            case 17: button = btn_4_17;
            break;
            case 18: button = btn_4_18;
            break;
            case 19: button = btn_4_19;
            break;
            case 20: button = btn_4_20;
            break;
            case 21: button = btn_4_21;
            break;
            case 22: button = btn_4_22;
            break;
            case 23: button = btn_4_23;
            break;
            case 24: button = btn_4_24;
            break;
            case 25: button = btn_4_25;
            break;
            case 26: button = btn_4_26;
            break;
            case 27: button = btn_4_27;
            break;
        }
            break;
		case 5:
			switch (numeColuna){
			case 1: button = btn_5_1;
			break;
			case 2: button = btn_5_2;
			break;
			case 3: button = btn_5_3;
			break;
			case 4: button = btn_5_4;
			break;
			case 5: button = btn_5_5;
			break;
			case 6: button = btn_5_6;
			break;
			case 7: button = btn_5_7;
			break;
			case 8: button = btn_5_8;
			break;
			case 9: button = btn_5_9;
			break;
			case 10: button = btn_5_10;
			break;
			case 11: button = btn_5_11;
			break;
			case 12: button = btn_5_12;
			break;
			case 13: button = btn_5_13;
			break;
			case 14: button = btn_5_14;
			break;
			case 15: button = btn_5_15;
			break;
			case 16: button = btn_5_16;
			break;
			case 17: button = btn_5_17;
			break;
			case 18: button = btn_5_18;
			break;
			case 19: button = btn_5_19;
			break;
			case 20: button = btn_5_20;
			break;
			case 21: button = btn_5_21;
			break;
			case 22: button = btn_5_22;
			break;
			case 23: button = btn_5_23;
			break;
			case 24: button = btn_5_24;
			break;
			case 25: button = btn_5_25;
			break;
			case 26: button = btn_5_26;
			break;
			case 27: button = btn_5_27;
			break;
		}
			break;
		case 7:
			switch (numeColuna){
			case 1: button = btn_7_1;
			break;
			case 2: button = btn_7_2;
			break;
			case 3: button = btn_7_3;
			break;
			case 4: button = btn_7_4;
			break;
			case 5: button = btn_7_5;
			break;
			case 6: button = btn_7_6;
			break;
			case 7: button = btn_7_7;
			break;
			case 8: button = btn_7_8;
			break;
			case 9: button = btn_7_9;
			break;
			case 10: button = btn_7_10;
			break;
			case 11: button = btn_7_11;
			break;
			case 12: button = btn_7_12;
			break;
			case 13: button = btn_7_13;
			break;
			case 14: button = btn_7_14;
			break;
			case 15: button = btn_7_15;
			break;
			case 16: button = btn_7_16;
			break;
			case 17: button = btn_7_17;
			break;
			case 18: button = btn_7_18;
			break;
			case 19: button = btn_7_19;
			break;
			case 20: button = btn_7_20;
			break;
			case 21: button = btn_7_21;
			break;
			case 22: button = btn_7_22;
			break;
			case 23: button = btn_7_23;
			break;
			case 24: button = btn_7_24;
			break;
			case 25: button = btn_7_25;
			break;
			case 26: button = btn_7_26;
			break;
			case 27: button = btn_7_27;
			break;
		}
			break;

		}
		
		return button;
	}

	/**
	 * Clicking a seat toggles it in txtAsiento. If absent, "seat," is appended and the button
	 * turns red; if present, "seat," is removed and it turns green. The value is read from the
	 * tooltip, because the label may show a stop code. The methods below repeat this for each
	 * wired button.
	 */
	public void onClick$btn_1_1(Event ev){
		try{
			// Both branches of this condition yield the tooltip unchanged.
			String asiento = btn_1_1.getTooltiptext().length() < 2 ? btn_1_1.getTooltiptext() : btn_1_1.getTooltiptext() ;
			// Presence is a match on a whole comma-separated item, so seat 1 is not found inside
			// "12,".
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_1.setSclass("myRed");
			}else{
				// Removal drops the item "seat," only, leaving longer seats such as "12," intact.
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_1.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	/**
	 * Same toggle as btn_1_1. This and the following handlers declare throws Exception but catch
	 * everything inside.
	 */
	public void onClick$btn_1_2(Event ev)throws Exception{
		try{
			String asiento = btn_1_2.getTooltiptext().length() < 2 ? btn_1_2.getTooltiptext() : btn_1_2.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_2.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_2.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_3(Event ev)throws Exception{
		try{
			String asiento = btn_1_3.getTooltiptext().length() < 2 ? btn_1_3.getTooltiptext() : btn_1_3.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_3.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_3.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_4(Event ev)throws Exception{
		try{
			String asiento = btn_1_4.getTooltiptext().length() < 2 ? btn_1_4.getTooltiptext() : btn_1_4.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_4.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_4.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_5(Event ev)throws Exception{
		try{
			String asiento = btn_1_5.getTooltiptext().length() < 2 ? btn_1_5.getTooltiptext() : btn_1_5.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_5.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_5.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_6(Event ev)throws Exception{
		try{
			String asiento = btn_1_6.getTooltiptext().length() < 2 ? btn_1_6.getTooltiptext() : btn_1_6.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_6.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_6.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_7(Event ev)throws Exception{
		try{
			String asiento = btn_1_7.getTooltiptext().length() < 2 ? btn_1_7.getTooltiptext() : btn_1_7.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_7.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_7.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_8(Event ev)throws Exception{
		try{
			String asiento = btn_1_8.getTooltiptext().length() < 2 ? btn_1_8.getTooltiptext() : btn_1_8.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_8.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_8.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_9(Event ev)throws Exception{
		try{
			String asiento = btn_1_9.getTooltiptext().length() < 2 ? btn_1_9.getTooltiptext() : btn_1_9.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_9.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_9.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_10(Event ev)throws Exception{
		try{
			String asiento = btn_1_10.getTooltiptext().length() < 2 ? btn_1_10.getTooltiptext() : btn_1_10.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_10.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_10.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_11(Event ev)throws Exception{
		try{
			String asiento = btn_1_11.getTooltiptext().length() < 2 ? btn_1_11.getTooltiptext() : btn_1_11.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_11.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_11.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_12(Event ev)throws Exception{
		try{
			String asiento = btn_1_12.getTooltiptext().length() < 2 ? btn_1_12.getTooltiptext() : btn_1_12.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_12.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_12.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_13(Event ev)throws Exception{
		try{
			String asiento = btn_1_13.getTooltiptext().length() < 2 ? btn_1_13.getTooltiptext() : btn_1_13.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_13.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_13.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}	
	}
	
	/**
	 * Row 4 handlers follow the same toggle. Row 4 cells without a seat are disabled and grayed at
	 * start, so they normally send no click.
	 */
	public void onClick$btn_4_1(Event ev){
		try{
			String asiento = btn_4_1.getTooltiptext().length() < 2 ? btn_4_1.getTooltiptext() : btn_4_1.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_1.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_1.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_2(Event ev)throws Exception{
		try{
			String asiento = btn_4_2.getTooltiptext().length() < 2 ? btn_4_2.getTooltiptext() : btn_4_2.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_2.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_2.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_3(Event ev)throws Exception{
		try{
			String asiento = btn_4_3.getTooltiptext().length() < 2 ? btn_4_3.getTooltiptext() : btn_4_3.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_3.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_3.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_4(Event ev)throws Exception{
		try{
			String asiento = btn_4_4.getTooltiptext().length() < 2 ? btn_4_4.getTooltiptext() : btn_4_4.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_4.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_4.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_5(Event ev)throws Exception{
		try{
			String asiento = btn_4_5.getTooltiptext().length() < 2 ? btn_4_5.getTooltiptext() : btn_4_5.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_5.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_5.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_6(Event ev)throws Exception{
		try{
			String asiento = btn_4_6.getTooltiptext().length() < 2 ? btn_4_6.getTooltiptext() : btn_4_6.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_6.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_6.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_7(Event ev)throws Exception{
		try{
			String asiento = btn_4_7.getTooltiptext().length() < 2 ? btn_4_7.getTooltiptext() : btn_4_7.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_7.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_7.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_8(Event ev)throws Exception{
		try{
			String asiento = btn_4_8.getTooltiptext().length() < 2 ? btn_4_8.getTooltiptext() : btn_4_8.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_8.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_8.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_9(Event ev)throws Exception{
		try{
			String asiento = btn_4_9.getTooltiptext().length() < 2 ? btn_4_9.getTooltiptext() : btn_4_9.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_9.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_9.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_10(Event ev)throws Exception{
		try{
			String asiento = btn_4_10.getTooltiptext().length() < 2 ? btn_4_10.getTooltiptext() : btn_4_10.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_10.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_10.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_11(Event ev)throws Exception{
		try{
			String asiento = btn_4_11.getTooltiptext().length() < 2 ? btn_4_11.getTooltiptext() : btn_4_11.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_11.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_11.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_12(Event ev)throws Exception{
		try{
			String asiento = btn_4_12.getTooltiptext().length() < 2 ? btn_4_12.getTooltiptext() : btn_4_12.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_12.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_12.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_13(Event ev)throws Exception{
		try{
			String asiento = btn_4_13.getTooltiptext().length() < 2 ? btn_4_13.getTooltiptext() : btn_4_13.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_13.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_13.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	/**
	 * Row 3 handlers follow the same toggle rule.
	 */
	public void onClick$btn_3_1(Event ev)throws Exception{
		try{
			String asiento = btn_3_1.getTooltiptext().length() < 2 ? btn_3_1.getTooltiptext() : btn_3_1.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_1.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_1.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}

	public void onClick$btn_3_2(Event ev)throws Exception{
		try{
			String asiento = btn_3_2.getTooltiptext().length() < 2 ? btn_3_2.getTooltiptext() : btn_3_2.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_2.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_2.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_3(Event ev)throws Exception{
		try{
			String asiento = btn_3_3.getTooltiptext().length() < 2 ? btn_3_3.getTooltiptext() : btn_3_3.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_3.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_3.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_4(Event ev)throws Exception{
		try{
			String asiento = btn_3_4.getTooltiptext().length() < 2 ? btn_3_4.getTooltiptext() : btn_3_4.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_4.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_4.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_5(Event ev)throws Exception{
		try{
			String asiento = btn_3_5.getTooltiptext().length() < 2 ? btn_3_5.getTooltiptext() : btn_3_5.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_5.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_5.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_6(Event ev)throws Exception{
		try{
			String asiento = btn_3_6.getTooltiptext().length() < 2 ? btn_3_6.getTooltiptext() : btn_3_6.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_6.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_6.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_7(Event ev)throws Exception{
		try{
			String asiento = btn_3_7.getTooltiptext().length() < 2 ? btn_3_7.getTooltiptext() : btn_3_7.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_7.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_7.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_8(Event ev)throws Exception{
		try{
			String asiento = btn_3_8.getTooltiptext().length() < 2 ? btn_3_8.getTooltiptext() : btn_3_8.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_8.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_8.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_9(Event ev)throws Exception{
		try{
			String asiento = btn_3_9.getTooltiptext().length() < 2 ? btn_3_9.getTooltiptext() : btn_3_9.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_9.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_9.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_10(Event ev)throws Exception{
		try{
			String asiento = btn_3_10.getTooltiptext().length() < 2 ? btn_3_10.getTooltiptext() : btn_3_10.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_10.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_10.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_11(Event ev)throws Exception{
		try{
			String asiento = btn_3_11.getTooltiptext().length() < 2 ? btn_3_11.getTooltiptext() : btn_3_11.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_11.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_11.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_12(Event ev)throws Exception{
		try{
			String asiento = btn_3_12.getTooltiptext().length() < 2 ? btn_3_12.getTooltiptext() : btn_3_12.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_12.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_12.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_13(Event ev)throws Exception{
		try{
			String asiento = btn_3_13.getTooltiptext().length() < 2 ? btn_3_13.getTooltiptext() : btn_3_13.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_13.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_13.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	
	/**
	 * Row 5 handlers follow the same toggle rule.
	 */
	public void onClick$btn_5_1(Event ev)throws Exception{
		try{
			String asiento = btn_5_1.getTooltiptext().length() < 2 ? btn_5_1.getTooltiptext() : btn_5_1.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_1.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_1.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}

	public void onClick$btn_5_2(Event ev)throws Exception{
		try{
			String asiento = btn_5_2.getTooltiptext().length() < 2 ? btn_5_2.getTooltiptext() : btn_5_2.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_2.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_2.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_3(Event ev)throws Exception{
		try{
			String asiento = btn_5_3.getTooltiptext().length() < 2 ? btn_5_3.getTooltiptext() : btn_5_3.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_3.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_3.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_4(Event ev)throws Exception{
		try{
			String asiento = btn_5_4.getTooltiptext().length() < 2 ? btn_5_4.getTooltiptext() : btn_5_4.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_4.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_4.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_5(Event ev)throws Exception{
		try{
			String asiento = btn_5_5.getTooltiptext().length() < 2 ? btn_5_5.getTooltiptext() : btn_5_5.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_5.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_5.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_6(Event ev)throws Exception{
		try{
			String asiento = btn_5_6.getTooltiptext().length() < 2 ? btn_5_6.getTooltiptext() : btn_5_6.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_6.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_6.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_7(Event ev)throws Exception{
		try{
			String asiento = btn_5_7.getTooltiptext().length() < 2 ? btn_5_7.getTooltiptext() : btn_5_7.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_7.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_7.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_8(Event ev)throws Exception{
		try{
			String asiento = btn_5_8.getTooltiptext().length() < 2 ? btn_5_8.getTooltiptext() : btn_5_8.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_8.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_8.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_9(Event ev)throws Exception{
		try{
			String asiento = btn_5_9.getTooltiptext().length() < 2 ? btn_5_9.getTooltiptext() : btn_5_9.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_9.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_9.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_10(Event ev)throws Exception{
		try{
			String asiento = btn_5_10.getTooltiptext().length() < 2 ? btn_5_10.getTooltiptext() : btn_5_10.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_10.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_10.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_5_11(Event ev)throws Exception{
		try{
			String asiento = btn_5_11.getTooltiptext().length() < 2 ? btn_5_11.getTooltiptext() : btn_5_11.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_11.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_11.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_12(Event ev)throws Exception{
		try{
			String asiento = btn_5_12.getTooltiptext().length() < 2 ? btn_5_12.getTooltiptext() : btn_5_12.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_12.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_12.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_5_13(Event ev)throws Exception{
		try{
			String asiento = btn_5_13.getTooltiptext().length() < 2 ? btn_5_13.getTooltiptext() : btn_5_13.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_13.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_13.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_5_14(Event ev)throws Exception{
		try{
			String asiento = btn_5_14.getTooltiptext().length() < 2 ? btn_5_14.getTooltiptext() : btn_5_14.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_14.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_14.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	/**
	 * Row 7 handlers follow the same toggle rule.
	 */
	public void onClick$btn_7_1(Event ev)throws Exception{
		try{
			String asiento = btn_7_1.getTooltiptext().length() < 2 ? btn_7_1.getTooltiptext() : btn_7_1.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_1.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_1.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_2(Event ev)throws Exception{
		try{
			String asiento = btn_7_2.getTooltiptext().length() < 2 ? btn_7_2.getTooltiptext() : btn_7_2.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_2.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_2.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_3(Event ev)throws Exception{
		try{
			String asiento = btn_7_3.getTooltiptext().length() < 2 ? btn_7_3.getTooltiptext() : btn_7_3.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_3.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_3.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_4(Event ev)throws Exception{
		try{
			String asiento = btn_7_4.getTooltiptext().length() < 2 ? btn_7_4.getTooltiptext() : btn_7_4.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_4.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_4.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_5(Event ev)throws Exception{
		try{
			String asiento = btn_7_5.getTooltiptext().length() < 2 ? btn_7_5.getTooltiptext() : btn_7_5.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_5.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_5.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_6(Event ev)throws Exception{
		try{
			String asiento = btn_7_6.getTooltiptext().length() < 2 ? btn_7_6.getTooltiptext() : btn_7_6.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_6.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_6.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_7(Event ev)throws Exception{
		try{
			String asiento = btn_7_7.getTooltiptext().length() < 2 ? btn_7_7.getTooltiptext() : btn_7_7.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_7.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_7.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_8(Event ev)throws Exception{
		try{
			String asiento = btn_7_8.getTooltiptext().length() < 2 ? btn_7_8.getTooltiptext() : btn_7_8.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_8.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_8.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_9(Event ev)throws Exception{
		try{
			String asiento = btn_7_9.getTooltiptext().length() < 2 ? btn_7_9.getTooltiptext() : btn_7_9.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_9.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_9.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_7_10(Event ev)throws Exception{
		try{
			String asiento = btn_7_10.getTooltiptext().length() < 2 ? btn_7_10.getTooltiptext() : btn_7_10.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_10.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_10.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_11(Event ev)throws Exception{
		try{
			String asiento = btn_7_11.getTooltiptext().length() < 2 ? btn_7_11.getTooltiptext() : btn_7_11.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_11.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_11.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_12(Event ev){
		try{
			String asiento = btn_7_12.getTooltiptext().length() < 2 ? btn_7_12.getTooltiptext() : btn_7_12.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_12.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_12.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_13(Event ev){
		try{
			String asiento = btn_7_13.getTooltiptext().length() < 2 ? btn_7_13.getTooltiptext() : btn_7_13.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_13.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_13.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_14(Event ev){
		try{
			String asiento = btn_7_14.getTooltiptext().length() < 2 ? btn_7_14.getTooltiptext() : btn_7_14.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_14.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_14.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_15(Event ev){
		try{
			String asiento = btn_7_15.getTooltiptext().length() < 2 ? btn_7_15.getTooltiptext() : btn_7_15.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_15.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_15.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_16(Event ev){
		try{
			String asiento = btn_7_16.getTooltiptext().length() < 2 ? btn_7_16.getTooltiptext() : btn_7_16.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_16.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_16.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_17(Event ev){
		try{
			String asiento = btn_7_17.getTooltiptext().length() < 2 ? btn_7_17.getTooltiptext() : btn_7_17.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_17.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_17.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_18(Event ev){
		try{
			String asiento = btn_7_18.getTooltiptext().length() < 2 ? btn_7_18.getTooltiptext() : btn_7_18.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_18.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_18.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_19(Event ev){
		try{
			String asiento = btn_7_19.getTooltiptext().length() < 2 ? btn_7_19.getTooltiptext() : btn_7_19.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_19.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_19.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_20(Event ev){
		try{
			String asiento = btn_7_20.getTooltiptext().length() < 2 ? btn_7_20.getTooltiptext() : btn_7_20.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_20.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_20.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_21(Event ev){
		try{
			String asiento = btn_7_21.getTooltiptext().length() < 2 ? btn_7_21.getTooltiptext() : btn_7_21.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_21.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_21.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_22(Event ev){
		try{
			String asiento = btn_7_22.getTooltiptext().length() < 2 ? btn_7_22.getTooltiptext() : btn_7_22.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_22.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_22.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_23(Event ev){
		try{
			String asiento = btn_7_23.getTooltiptext().length() < 2 ? btn_7_23.getTooltiptext() : btn_7_23.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_23.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_23.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_24(Event ev){
		try{
			String asiento = btn_7_24.getTooltiptext().length() < 2 ? btn_7_24.getTooltiptext() : btn_7_24.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_24.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_24.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_25(Event ev){
		try{
			String asiento = btn_7_25.getTooltiptext().length() < 2 ? btn_7_25.getTooltiptext() : btn_7_25.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_25.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_25.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	public void onClick$btn_7_26(Event ev){
		try{
			String asiento = btn_7_26.getTooltiptext().length() < 2 ? btn_7_26.getTooltiptext() : btn_7_26.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_7_26.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_7_26.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	/**
	 * Handlers for columns 14 and up follow the same toggle. These buttons get their label from
	 * colorirAsientos but are not visited by the enable loop in doAfterCompose.
	 */
	public void onClick$btn_1_14(Event ev){
		try{
			String asiento = btn_1_14.getTooltiptext().length() < 2 ? btn_1_14.getTooltiptext() : btn_1_14.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_14.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_14.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_15(Event ev){
		try{
			String asiento = btn_1_15.getTooltiptext().length() < 2 ? btn_1_15.getTooltiptext() : btn_1_15.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_15.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_15.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_16(Event ev){
		try{
			String asiento = btn_1_16.getTooltiptext().length() < 2 ? btn_1_16.getTooltiptext() : btn_1_16.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_16.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_16.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_17(Event ev){
		try{
			String asiento = btn_1_17.getTooltiptext().length() < 2 ? btn_1_17.getTooltiptext() : btn_1_17.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_17.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_17.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_18(Event ev){
		try{
			String asiento = btn_1_18.getTooltiptext().length() < 2 ? btn_1_18.getTooltiptext() : btn_1_18.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_18.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_18.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_19(Event ev){
		try{
			String asiento = btn_1_19.getTooltiptext().length() < 2 ? btn_1_19.getTooltiptext() : btn_1_19.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_19.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_19.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_20(Event ev){
		try{
			String asiento = btn_1_20.getTooltiptext().length() < 2 ? btn_1_20.getTooltiptext() : btn_1_20.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_20.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_20.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_21(Event ev){
		try{
			String asiento = btn_1_21.getTooltiptext().length() < 2 ? btn_1_21.getTooltiptext() : btn_1_21.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_21.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_21.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_22(Event ev){
		try{
			String asiento = btn_1_22.getTooltiptext().length() < 2 ? btn_1_22.getTooltiptext() : btn_1_22.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_22.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_22.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_23(Event ev){
		try{
			String asiento = btn_1_23.getTooltiptext().length() < 2 ? btn_1_23.getTooltiptext() : btn_1_23.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_23.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_23.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_24(Event ev){
		try{
			String asiento = btn_1_24.getTooltiptext().length() < 2 ? btn_1_24.getTooltiptext() : btn_1_24.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_24.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_24.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_25(Event ev){
		try{
			String asiento = btn_1_25.getTooltiptext().length() < 2 ? btn_1_25.getTooltiptext() : btn_1_25.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_25.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_25.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_26(Event ev){
		try{
			String asiento = btn_1_26.getTooltiptext().length() < 2 ? btn_1_26.getTooltiptext() : btn_1_26.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_26.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_26.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_1_27(Event ev){
		try{
			String asiento = btn_1_27.getTooltiptext().length() < 2 ? btn_1_27.getTooltiptext() : btn_1_27.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_1_27.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_1_27.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_14(Event ev){
		try{
			String asiento = btn_3_14.getTooltiptext().length() < 2 ? btn_3_14.getTooltiptext() : btn_3_14.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_14.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_14.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_15(Event ev){
		try{
			String asiento = btn_3_15.getTooltiptext().length() < 2 ? btn_3_15.getTooltiptext() : btn_3_15.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_15.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_15.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_16(Event ev){
		try{
			String asiento = btn_3_16.getTooltiptext().length() < 2 ? btn_3_16.getTooltiptext() : btn_3_16.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_16.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_16.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_17(Event ev){
		try{
			String asiento = btn_3_17.getTooltiptext().length() < 2 ? btn_3_17.getTooltiptext() : btn_3_17.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_17.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_17.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_18(Event ev){
		try{
			String asiento = btn_3_18.getTooltiptext().length() < 2 ? btn_3_18.getTooltiptext() : btn_3_18.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_18.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_18.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_19(Event ev){
		try{
			String asiento = btn_3_19.getTooltiptext().length() < 2 ? btn_3_19.getTooltiptext() : btn_3_19.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_19.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_19.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_20(Event ev){
		try{
			String asiento = btn_3_20.getTooltiptext().length() < 2 ? btn_3_20.getTooltiptext() : btn_3_20.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_20.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_20.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_21(Event ev){
		try{
			String asiento = btn_3_21.getTooltiptext().length() < 2 ? btn_3_21.getTooltiptext() : btn_3_21.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_21.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_21.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_22(Event ev){
		try{
			String asiento = btn_3_22.getTooltiptext().length() < 2 ? btn_3_22.getTooltiptext() : btn_3_22.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_22.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_22.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_23(Event ev){
		try{
			String asiento = btn_3_23.getTooltiptext().length() < 2 ? btn_3_23.getTooltiptext() : btn_3_23.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_23.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_23.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_24(Event ev){
		try{
			String asiento = btn_3_24.getTooltiptext().length() < 2 ? btn_3_24.getTooltiptext() : btn_3_24.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_24.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_24.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_25(Event ev){
		try{
			String asiento = btn_3_25.getTooltiptext().length() < 2 ? btn_3_25.getTooltiptext() : btn_3_25.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_25.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_25.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_26(Event ev){
		try{
			String asiento = btn_3_26.getTooltiptext().length() < 2 ? btn_3_26.getTooltiptext() : btn_3_26.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_26.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_26.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_3_27(Event ev){
		try{
			String asiento = btn_3_27.getTooltiptext().length() < 2 ? btn_3_27.getTooltiptext() : btn_3_27.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_3_27.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_3_27.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	/**
	 * Row 4 has no handler for columns 15 and 25 here, so those buttons only respond if wired
	 * through onClickPoltrona.
	 */
	public void onClick$btn_4_14(Event ev){
		try{
			String asiento = btn_4_14.getTooltiptext().length() < 2 ? btn_4_14.getTooltiptext() : btn_4_14.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_14.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_14.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_16(Event ev){
		try{
			String asiento = btn_4_16.getTooltiptext().length() < 2 ? btn_4_16.getTooltiptext() : btn_4_16.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_16.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_16.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_17(Event ev){
		try{
			String asiento = btn_4_17.getTooltiptext().length() < 2 ? btn_4_17.getTooltiptext() : btn_4_17.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_17.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_17.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_18(Event ev){
		try{
			String asiento = btn_4_18.getTooltiptext().length() < 2 ? btn_4_18.getTooltiptext() : btn_4_18.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_18.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_18.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_19(Event ev){
		try{
			String asiento = btn_4_19.getTooltiptext().length() < 2 ? btn_4_19.getTooltiptext() : btn_4_19.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_19.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_19.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_20(Event ev){
		try{
			String asiento = btn_4_20.getTooltiptext().length() < 2 ? btn_4_20.getTooltiptext() : btn_4_20.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_20.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_20.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_21(Event ev){
		try{
			String asiento = btn_4_21.getTooltiptext().length() < 2 ? btn_4_21.getTooltiptext() : btn_4_21.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_21.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_21.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_22(Event ev){
		try{
			String asiento = btn_4_22.getTooltiptext().length() < 2 ? btn_4_22.getTooltiptext() : btn_4_22.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_22.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_22.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_23(Event ev){
		try{
			String asiento = btn_4_23.getTooltiptext().length() < 2 ? btn_4_23.getTooltiptext() : btn_4_23.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_23.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_23.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_24(Event ev){
		try{
			String asiento = btn_4_24.getTooltiptext().length() < 2 ? btn_4_24.getTooltiptext() : btn_4_24.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_24.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_24.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_26(Event ev){
		try{
			String asiento = btn_4_26.getTooltiptext().length() < 2 ? btn_4_26.getTooltiptext() : btn_4_26.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_26.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_26.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_4_27(Event ev){
		try{
			String asiento = btn_4_27.getTooltiptext().length() < 2 ? btn_4_27.getTooltiptext() : btn_4_27.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_4_27.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_4_27.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_15(Event ev){
		try{
			String asiento = btn_5_15.getTooltiptext().length() < 2 ? btn_5_15.getTooltiptext() : btn_5_15.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_15.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_15.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_16(Event ev){
		try{
			String asiento = btn_5_16.getTooltiptext().length() < 2 ? btn_5_16.getTooltiptext() : btn_5_16.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_16.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_16.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_17(Event ev){
		try{
			String asiento = btn_5_17.getTooltiptext().length() < 2 ? btn_5_17.getTooltiptext() : btn_5_17.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_17.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_17.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_18(Event ev){
		try{
			String asiento = btn_5_18.getTooltiptext().length() < 2 ? btn_5_18.getTooltiptext() : btn_5_18.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_18.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_18.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_19(Event ev){
		try{
			String asiento = btn_5_19.getTooltiptext().length() < 2 ? btn_5_19.getTooltiptext() : btn_5_19.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_19.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_19.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_20(Event ev){
		try{
			String asiento = btn_5_20.getTooltiptext().length() < 2 ? btn_5_20.getTooltiptext() : btn_5_20.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_20.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_20.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_21(Event ev){
		try{
			String asiento = btn_5_21.getTooltiptext().length() < 2 ? btn_5_21.getTooltiptext() : btn_5_21.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_21.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_21.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_22(Event ev){
		try{
			String asiento = btn_5_22.getTooltiptext().length() < 2 ? btn_5_22.getTooltiptext() : btn_5_22.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_22.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_22.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_23(Event ev){
		try{
			String asiento = btn_5_23.getTooltiptext().length() < 2 ? btn_5_23.getTooltiptext() : btn_5_23.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_23.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_23.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_24(Event ev){
		try{
			String asiento = btn_5_24.getTooltiptext().length() < 2 ? btn_5_24.getTooltiptext() : btn_5_24.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_24.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_24.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_25(Event ev){
		try{
			String asiento = btn_5_25.getTooltiptext().length() < 2 ? btn_5_25.getTooltiptext() : btn_5_25.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_25.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_25.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_26(Event ev){
		try{
			String asiento = btn_5_26.getTooltiptext().length() < 2 ? btn_5_26.getTooltiptext() : btn_5_26.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_26.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_26.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	
	public void onClick$btn_5_27(Event ev){
		try{
			String asiento = btn_5_27.getTooltiptext().length() < 2 ? btn_5_27.getTooltiptext() : btn_5_27.getTooltiptext() ;
			if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
				txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
				btn_5_27.setSclass("myRed");
			}else{
				txtAsiento.setValue(",".concat(txtAsiento.getValue()).replace(",".concat(asiento).concat(","), ",").substring(1));
				btn_5_27.setSclass("myGreen");
			}
		}
		catch (Exception e){
			log.info("Asiento Inexistente");
		}
	}
	

	
	
	/**
	 * Each keystroke in the origin combo reloads its model with stops matching the uppercased text
	 * and opens the dropdown. The stop list built in doAfterCompose is not used for this combo.
	 */
	public void onChanging$cmbOrigen(InputEvent ev){
		String strParada = ev.getValue().toUpperCase();
		List<Parada> lsParadas = new ArrayList<Parada>();
		// Empty input sets an empty model, so no earlier matches remain, and the dropdown is not
		// opened.
		if(!strParada.isEmpty()){
			lsParadas = paradaService.buscaLike(strParada);
			BindingListModelList list = new BindingListModelList(lsParadas, true);
			cmbOrigen.setModel(list);
			cmbOrigen.open();
		}
		else{
			lsParadas.clear();
			BindingListModelList list = new BindingListModelList(lsParadas, true);
			cmbOrigen.setModel(list);
		}
	}

	
	
	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}

	public EsquemaCorridaService getEsquemaCorridaService() {
		return esquemaCorridaService;
	}

	public void setEsquemaCorridaService(
			EsquemaCorridaService esquemaCorridaService) {
		this.esquemaCorridaService = esquemaCorridaService;
	}

	public static Logger getLog() {
		return log;
	}

	public static void setLog(Logger log) {
		EditarCorridaAsientoController.log = log;
	}

	public List<Parada> getLsOrigen() {
		return lsOrigen;
	}

	public void setLsOrigen(List<Parada> lsOrigen) {
		this.lsOrigen = lsOrigen;
	}

	public List<Parada> getLsDestino() {
		return lsDestino;
	}

	public void setLsDestino(List<Parada> lsDestino) {
		this.lsDestino = lsDestino;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public Button getBtn_1_1() {
		return btn_1_1;
	}

	public void setBtn_1_1(Button btn_1_1) {
		this.btn_1_1 = btn_1_1;
	}

	public Button getBtn_1_10() {
		return btn_1_10;
	}

	public void setBtn_1_10(Button btn_1_10) {
		this.btn_1_10 = btn_1_10;
	}

	public Button getBtn_1_11() {
		return btn_1_11;
	}

	public void setBtn_1_11(Button btn_1_11) {
		this.btn_1_11 = btn_1_11;
	}

	public Button getBtn_1_12() {
		return btn_1_12;
	}

	public void setBtn_1_12(Button btn_1_12) {
		this.btn_1_12= btn_1_12;
	}

	public Button getBtn_1_13() {
		return btn_1_13;
	}

	public void setBtn_1_13(Button btn_1_13) {
		this.btn_1_13 = btn_1_13;
	}

	public Button getBtn_1_2() {
		return btn_1_2;
	}

	public void setBtn_1_2(Button btn_1_2) {
		this.btn_1_2 = btn_1_2;
	}

	public Button getBtn_1_3() {
		return btn_1_3;
	}

	public void setBtn_1_3(Button btn_1_3) {
		this.btn_1_3 = btn_1_3;
	}

	public Button getBtn_1_4() {
		return btn_1_4;
	}

	public void setBtn_1_4(Button btn_1_4) {
		this.btn_1_4 = btn_1_4;
	}

	public Button getBtn_1_5() {
		return btn_1_5;
	}

	public void setBtn_1_5(Button btn_1_5) {
		this.btn_1_5 = btn_1_5;
	}

	public Button getBtn_1_6() {
		return btn_1_6;
	}

	public void setBtn_1_6(Button btn_1_6) {
		this.btn_1_6 = btn_1_6;
	}

	public Button getBtn_1_7() {
		return btn_1_7;
	}

	public void setBtn_1_7(Button btn_1_7) {
		this.btn_1_7 = btn_1_7;
	}

	public Button getBtn_1_8() {
		return btn_1_8;
	}

	public void setBtn_1_8(Button btn_1_8) {
		this.btn_1_8 = btn_1_8;
	}

	public Button getBtn_1_9() {
		return btn_1_9;
	}

	public void setBtn_1_9(Button btn_1_9) {
		this.btn_1_9 = btn_1_9;
	}

	public Button getBtn_3_1() {
		return btn_3_1;
	}

	public void setBtn_3_1(Button btn_3_1) {
		this.btn_3_1 = btn_3_1;
	}

	public Button getBtn_3_10() {
		return btn_3_10;
	}

	public void setBtn_3_10(Button btn_3_10) {
		this.btn_3_10 = btn_3_10;
	}

	public Button getBtn_3_11() {
		return btn_3_11;
	}

	public void setBtn_3_11(Button btn_3_11) {
		this.btn_3_11 = btn_3_11;
	}

	public Button getBtn_3_12() {
		return btn_3_12;
	}

	public void setBtn_3_12(Button btn_3_12) {
		this.btn_3_12 = btn_3_12;
	}

	public Button getBtn_3_13() {
		return btn_3_13;
	}

	public void setBtn_3_13(Button btn_3_13) {
		this.btn_3_13 = btn_3_13;
	}

	public Button getBtn_3_2() {
		return btn_3_2;
	}

	public void setBtn_3_2(Button btn_3_2) {
		this.btn_3_2 = btn_3_2;
	}

	public Button getBtn_3_3() {
		return btn_3_3;
	}

	public void setBtn_3_3(Button btn_3_3) {
		this.btn_3_3 = btn_3_3;
	}

	public Button getBtn_3_4() {
		return btn_3_4;
	}

	public void setBtn_3_4(Button btn_3_4) {
		this.btn_3_4 = btn_3_4;
	}

	public Button getBtn_3_5() {
		return btn_3_5;
	}

	public void setBtn_3_5(Button btn_3_5) {
		this.btn_3_5 = btn_3_5;
	}

	public Button getBtn_3_6() {
		return btn_3_6;
	}

	public void setBtn_3_6(Button btn_3_6) {
		this.btn_3_6 = btn_3_6;
	}

	public Button getBtn_3_7() {
		return btn_3_7;
	}

	public void setBtn_3_7(Button btn_3_7) {
		this.btn_3_7 = btn_3_7;
	}

	public Button getBtn_3_8() {
		return btn_3_8;
	}

	public void setBtn_3_8(Button btn_3_8) {
		this.btn_3_8 = btn_3_8;
	}

	public Button getBtn_3_9() {
		return btn_3_9;
	}

	public void setBtn_3_9(Button btn_3_9) {
		this.btn_3_9 = btn_3_9;
	}

	public Button getBtn_4_1() {
		return btn_4_1;
	}

	public void setBtn_4_1(Button btn_4_1) {
		this.btn_4_1 = btn_4_1;
	}

	public Button getBtn_4_2() {
		return btn_4_2;
	}

	public void setBtn_4_2(Button btn_4_2) {
		this.btn_4_2 = btn_4_2;
	}

	public Button getBtn_4_3() {
		return btn_4_3;
	}

	public void setBtn_4_3(Button btn_4_3) {
		this.btn_4_3 = btn_4_3;
	}

	public Button getBtn_4_4() {
		return btn_4_4;
	}

	public void setBtn_4_4(Button btn_4_4) {
		this.btn_4_4 = btn_4_4;
	}

	public Button getBtn_4_5() {
		return btn_4_5;
	}

	public void setBtn_4_5(Button btn_4_5) {
		this.btn_4_5 = btn_4_5;
	}

	public Button getBtn_4_6() {
		return btn_4_6;
	}

	public void setBtn_4_6(Button btn_4_6) {
		this.btn_4_6 = btn_4_6;
	}

	public Button getBtn_4_7() {
		return btn_4_7;
	}

	public void setBtn_4_7(Button btn_4_7) {
		this.btn_4_7 = btn_4_7;
	}

	public Button getBtn_4_8() {
		return btn_4_8;
	}

	public void setBtn_4_8(Button btn_4_8) {
		this.btn_4_8 = btn_4_8;
	}

	public Button getBtn_4_9() {
		return btn_4_9;
	}

	public void setBtn_4_9(Button btn_4_9) {
		this.btn_4_9 = btn_4_9;
	}

	public Button getBtn_4_10() {
		return btn_4_10;
	}

	public void setBtn_4_10(Button btn_4_10) {
		this.btn_4_10 = btn_4_10;
	}

	public Button getBtn_4_11() {
		return btn_4_11;
	}

	public void setBtn_4_11(Button btn_4_11) {
		this.btn_4_11 = btn_4_11;
	}

	public Button getBtn_4_12() {
		return btn_4_12;
	}

	public void setBtn_4_12(Button btn_4_12) {
		this.btn_4_12 = btn_4_12;
	}

	public Button getBtn_4_13() {
		return btn_4_13;
	}

	public void setBtn_4_13(Button btn_4_13) {
		this.btn_4_13 = btn_4_13;
	}

	public Button getBtn_4_14() {
		return btn_4_14;
	}

	public void setBtn_4_14(Button btn_4_14) {
		this.btn_4_14 = btn_4_14;
	}

	public Button getBtn_4_15() {
		return btn_4_15;
	}

	public void setBtn_4_15(Button btn_4_15) {
		this.btn_4_15 = btn_4_15;
	}

	public Button getBtn_4_16() {
		return btn_4_16;
	}

	public void setBtn_4_16(Button btn_4_16) {
		this.btn_4_16 = btn_4_16;
	}

	public Button getBtn_4_17() {
		return btn_4_17;
	}

	public void setBtn_4_17(Button btn_4_17) {
		this.btn_4_17 = btn_4_17;
	}

	public Button getBtn_4_18() {
		return btn_4_18;
	}

	public void setBtn_4_18(Button btn_4_18) {
		this.btn_4_18 = btn_4_18;
	}

	public Button getBtn_4_19() {
		return btn_4_19;
	}

	public void setBtn_4_19(Button btn_4_19) {
		this.btn_4_19 = btn_4_19;
	}

	public Button getBtn_4_20() {
		return btn_4_20;
	}

	public void setBtn_4_20(Button btn_4_20) {
		this.btn_4_20 = btn_4_20;
	}

	public Button getBtn_4_21() {
		return btn_4_21;
	}

	public void setBtn_4_21(Button btn_4_21) {
		this.btn_4_21 = btn_4_21;
	}

	public Button getBtn_4_22() {
		return btn_4_22;
	}

	public void setBtn_4_22(Button btn_4_22) {
		this.btn_4_22 = btn_4_22;
	}

	public Button getBtn_4_23() {
		return btn_4_23;
	}

	public void setBtn_4_23(Button btn_4_23) {
		this.btn_4_23 = btn_4_23;
	}

	public Button getBtn_4_24() {
		return btn_4_24;
	}

	public void setBtn_4_24(Button btn_4_24) {
		this.btn_4_24 = btn_4_24;
	}

	public Button getBtn_4_25() {
		return btn_4_25;
	}

	public void setBtn_4_25(Button btn_4_25) {
		this.btn_4_25 = btn_4_25;
	}

	public Button getBtn_4_26() {
		return btn_4_26;
	}

	public void setBtn_4_26(Button btn_4_26) {
		this.btn_4_26 = btn_4_26;
	}
	
	public Button getBtn_4_27() {
		return btn_4_27;
	}

	public void setBtn_4_27(Button btn_4_27) {
		this.btn_4_27 = btn_4_27;
	}

	public Button getBtn_5_1() {
		return btn_5_1;
	}

	public void setBtn_5_1(Button btn_5_1) {
		this.btn_5_1 = btn_5_1;
	}

	public Button getBtn_5_10() {
		return btn_5_10;
	}

	public void setBtn_5_10(Button btn_5_10) {
		this.btn_5_10 = btn_5_10;
	}

	public Button getBtn_5_11() {
		return btn_5_11;
	}

	public void setBtn_5_11(Button btn_5_11) {
		this.btn_5_11 = btn_5_11;
	}

	public Button getBtn_5_12() {
		return btn_5_12;
	}

	public void setBtn_5_12(Button btn_5_12) {
		this.btn_5_12 = btn_5_12;
	}

	public Button getBtn_5_13() {
		return btn_5_13;
	}

	public void setBtn_5_13(Button btn_5_13) {
		this.btn_5_13 = btn_5_13;
	}

	public Button getBtn_5_14() {
		return btn_5_14;
	}

	public void setBtn_5_14(Button btn_5_14) {
		this.btn_5_14 = btn_5_14;
	}

	public Button getBtn_5_2() {
		return btn_5_2;
	}

	public void setBtn_5_2(Button btn_5_2) {
		this.btn_5_2 = btn_5_2;
	}

	public Button getBtn_5_3() {
		return btn_5_3;
	}

	public void setBtn_5_3(Button btn_5_3) {
		this.btn_5_3 = btn_5_3;
	}

	public Button getBtn_5_4() {
		return btn_5_4;
	}

	public void setBtn_5_4(Button btn_5_4) {
		this.btn_5_4 = btn_5_4;
	}

	public Button getBtn_5_5() {
		return btn_5_5;
	}

	public void setBtn_5_5(Button btn_5_5) {
		this.btn_5_5 = btn_5_5;
	}

	public Button getBtn_5_6() {
		return btn_5_6;
	}

	public void setBtn_5_6(Button btn_5_6) {
		this.btn_5_6 = btn_5_6;
	}

	public Button getBtn_5_7() {
		return btn_5_7;
	}

	public void setBtn_5_7(Button btn_5_7) {
		this.btn_5_7 = btn_5_7;
	}

	public Button getBtn_5_8() {
		return btn_5_8;
	}

	public void setBtn_5_8(Button btn_5_8) {
		this.btn_5_8 = btn_5_8;
	}

	public Button getBtn_5_9() {
		return btn_5_9;
	}

	public void setBtn_5_9(Button btn_5_9) {
		this.btn_5_9 = btn_5_9;
	}

	public Button getBtn_7_1() {
		return btn_7_1;
	}

	public void setBtn_7_1(Button btn_7_1) {
		this.btn_7_1 = btn_7_1;
	}

	public Button getBtn_7_10() {
		return btn_7_10;
	}

	public void setBtn_7_10(Button btn_7_10) {
		this.btn_7_10 = btn_7_10;
	}

	public Button getBtn_7_11() {
		return btn_7_11;
	}

	public void setBtn_7_11(Button btn_7_11) {
		this.btn_7_11 = btn_7_11;
	}

	public Button getBtn_7_12() {
		return btn_7_12;
	}

	public void setBtn_7_12(Button btn_7_12) {
		this.btn_7_12 = btn_7_12;
	}

	public Button getBtn_7_13() {
		return btn_7_13;
	}

	public void setBtn_7_13(Button btn_7_13) {
		this.btn_7_13 = btn_7_13;
	}

	public Button getBtn_7_14() {
		return btn_7_14;
	}

	public void setBtn_7_14(Button btn_7_14) {
		this.btn_7_14 = btn_7_14;
	}

	public Button getBtn_7_2() {
		return btn_7_2;
	}

	public void setBtn_7_2(Button btn_7_2) {
		this.btn_7_2 = btn_7_2;
	}

	public Button getBtn_7_3() {
		return btn_7_3;
	}

	public void setBtn_7_3(Button btn_7_3) {
		this.btn_7_3 = btn_7_3;
	}

	public Button getBtn_7_4() {
		return btn_7_4;
	}

	public void setBtn_7_4(Button btn_7_4) {
		this.btn_7_4 = btn_7_4;
	}

	public Button getBtn_7_5() {
		return btn_7_5;
	}

	public void setBtn_7_5(Button btn_7_5) {
		this.btn_7_5 = btn_7_5;
	}

	public Button getBtn_7_6() {
		return btn_7_6;
	}

	public void setBtn_7_6(Button btn_7_6) {
		this.btn_7_6 = btn_7_6;
	}

	public Button getBtn_7_7() {
		return btn_7_7;
	}

	public void setBtn_7_7(Button btn_7_7) {
		this.btn_7_7 = btn_7_7;
	}

	public Button getBtn_7_8() {
		return btn_7_8;
	}

	public void setBtn_7_8(Button btn_7_8) {
		this.btn_7_8 = btn_7_8;
	}

	public Button getBtn_7_9() {
		return btn_7_9;
	}

	public void setBtn_7_9(Button btn_7_9) {
		this.btn_7_9 = btn_7_9;
	}

	public DiagramaAutobus getDiagramaAutobus() {
		return diagramaAutobus;
	}

	public void setDiagramaAutobus(DiagramaAutobus diagramaAutobus) {
		this.diagramaAutobus = diagramaAutobus;
	}

	public DiagramaAutobusService getDiagramaAutoBusService() {
		return diagramaAutoBusService;
	}

	public void setDiagramaAutoBusService(
			DiagramaAutobusService diagramaAutoBusService) {
		this.diagramaAutoBusService = diagramaAutoBusService;
	}

	public Textbox getTxtAsineto() {
		return txtAsiento;
	}

	public void setTxtAsineto(Textbox txtAsiento) {
		this.txtAsiento = txtAsiento;
	}

	public Button getBtnCeder() {
		return btnCeder;
	}

	public void setBtnCeder(Button btnCeder) {
		this.btnCeder = btnCeder;
	}

	public Button getBtnLiberar() {
		return btnLiberar;
	}

	public void setBtnLiberar(Button btnLiberar) {
		this.btnLiberar = btnLiberar;
	}

	public Combobox getCmbOrigen() {
		return cmbOrigen;
	}

	public void setCmbOrigen(Combobox cmbOrigen) {
		this.cmbOrigen = cmbOrigen;
	}

	public Textbox getTxtMotivo() {
		return txtMotivo;
	}

	public void setTxtMotivo(Textbox txtMotivo) {
		this.txtMotivo = txtMotivo;
	}

	public MyComboboxEstandar getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(MyComboboxEstandar cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public Button getBtn_1_14() {
		return btn_1_14;
	}

	public void setBtn_1_14(Button btn_1_14) {
		this.btn_1_14 = btn_1_14;
	}

	public Button getBtn_1_15() {
		return btn_1_15;
	}

	public void setBtn_1_15(Button btn_1_15) {
		this.btn_1_15 = btn_1_15;
	}

	public Button getBtn_1_16() {
		return btn_1_16;
	}

	public void setBtn_1_16(Button btn_1_16) {
		this.btn_1_16 = btn_1_16;
	}

	public Button getBtn_1_17() {
		return btn_1_17;
	}

	public void setBtn_1_17(Button btn_1_17) {
		this.btn_1_17 = btn_1_17;
	}

	public Button getBtn_1_18() {
		return btn_1_18;
	}

	public void setBtn_1_18(Button btn_1_18) {
		this.btn_1_18 = btn_1_18;
	}

	public Button getBtn_1_19() {
		return btn_1_19;
	}

	public void setBtn_1_19(Button btn_1_19) {
		this.btn_1_19 = btn_1_19;
	}

	public Button getBtn_1_20() {
		return btn_1_20;
	}

	public void setBtn_1_20(Button btn_1_20) {
		this.btn_1_20 = btn_1_20;
	}

	public Button getBtn_1_21() {
		return btn_1_21;
	}

	public void setBtn_1_21(Button btn_1_21) {
		this.btn_1_21 = btn_1_21;
	}

	public Button getBtn_1_22() {
		return btn_1_22;
	}

	public void setBtn_1_22(Button btn_1_22) {
		this.btn_1_22 = btn_1_22;
	}

	public Button getBtn_1_23() {
		return btn_1_23;
	}

	public void setBtn_1_23(Button btn_1_23) {
		this.btn_1_23 = btn_1_23;
	}

	public Button getBtn_1_24() {
		return btn_1_24;
	}

	public void setBtn_1_24(Button btn_1_24) {
		this.btn_1_24 = btn_1_24;
	}

	public Button getBtn_1_25() {
		return btn_1_25;
	}

	public void setBtn_1_25(Button btn_1_25) {
		this.btn_1_25 = btn_1_25;
	}

	public Button getBtn_1_26() {
		return btn_1_26;
	}

	public void setBtn_1_26(Button btn_1_26) {
		this.btn_1_26 = btn_1_26;
	}
	
	public Button getBtn_1_27() {
		return btn_1_27;
	}

	public void setBtn_1_27(Button btn_1_27) {
		this.btn_1_27 = btn_1_27;
	}

	public Button getBtn_3_14() {
		return btn_3_14;
	}

	public void setBtn_3_14(Button btn_3_14) {
		this.btn_3_14 = btn_3_14;
	}

	public Button getBtn_3_15() {
		return btn_3_15;
	}

	public void setBtn_3_15(Button btn_3_15) {
		this.btn_3_15 = btn_3_15;
	}

	public Button getBtn_3_16() {
		return btn_3_16;
	}

	public void setBtn_3_16(Button btn_3_16) {
		this.btn_3_16 = btn_3_16;
	}

	public Button getBtn_3_17() {
		return btn_3_17;
	}

	public void setBtn_3_17(Button btn_3_17) {
		this.btn_3_17 = btn_3_17;
	}

	public Button getBtn_3_18() {
		return btn_3_18;
	}

	public void setBtn_3_18(Button btn_3_18) {
		this.btn_3_18 = btn_3_18;
	}

	public Button getBtn_3_19() {
		return btn_3_19;
	}

	public void setBtn_3_19(Button btn_3_19) {
		this.btn_3_19 = btn_3_19;
	}

	public Button getBtn_3_20() {
		return btn_3_20;
	}

	public void setBtn_3_20(Button btn_3_20) {
		this.btn_3_20 = btn_3_20;
	}

	public Button getBtn_3_21() {
		return btn_3_21;
	}

	public void setBtn_3_21(Button btn_3_21) {
		this.btn_3_21 = btn_3_21;
	}

	public Button getBtn_3_22() {
		return btn_3_22;
	}

	public void setBtn_3_22(Button btn_3_22) {
		this.btn_3_22 = btn_3_22;
	}

	public Button getBtn_3_23() {
		return btn_3_23;
	}

	public void setBtn_3_23(Button btn_3_23) {
		this.btn_3_23 = btn_3_23;
	}

	public Button getBtn_3_24() {
		return btn_3_24;
	}

	public void setBtn_3_24(Button btn_3_24) {
		this.btn_3_24 = btn_3_24;
	}

	public Button getBtn_3_25() {
		return btn_3_25;
	}

	public void setBtn_3_25(Button btn_3_25) {
		this.btn_3_25 = btn_3_25;
	}

	public Button getBtn_3_26() {
		return btn_3_26;
	}

	public void setBtn_3_26(Button btn_3_26) {
		this.btn_3_26 = btn_3_26;
	}

	public Button getBtn_3_27() {
		return btn_3_27;
	}

	public void setBtn_3_27(Button btn_3_27) {
		this.btn_3_27 = btn_3_27;
	}

	public Button getBtn_5_15() {
		return btn_5_15;
	}

	public void setBtn_5_15(Button btn_5_15) {
		this.btn_5_15 = btn_5_15;
	}

	public Button getBtn_5_16() {
		return btn_5_16;
	}

	public void setBtn_5_16(Button btn_5_16) {
		this.btn_5_16 = btn_5_16;
	}

	public Button getBtn_5_17() {
		return btn_5_17;
	}

	public void setBtn_5_17(Button btn_5_17) {
		this.btn_5_17 = btn_5_17;
	}

	public Button getBtn_5_18() {
		return btn_5_18;
	}

	public void setBtn_5_18(Button btn_5_18) {
		this.btn_5_18 = btn_5_18;
	}

	public Button getBtn_5_19() {
		return btn_5_19;
	}

	public void setBtn_5_19(Button btn_5_19) {
		this.btn_5_19 = btn_5_19;
	}

	public Button getBtn_5_20() {
		return btn_5_20;
	}

	public void setBtn_5_20(Button btn_5_20) {
		this.btn_5_20 = btn_5_20;
	}

	public Button getBtn_5_21() {
		return btn_5_21;
	}

	public void setBtn_5_21(Button btn_5_21) {
		this.btn_5_21 = btn_5_21;
	}

	public Button getBtn_5_22() {
		return btn_5_22;
	}

	public void setBtn_5_22(Button btn_5_22) {
		this.btn_5_22 = btn_5_22;
	}

	public Button getBtn_5_23() {
		return btn_5_23;
	}

	public void setBtn_5_23(Button btn_5_23) {
		this.btn_5_23 = btn_5_23;
	}

	public Button getBtn_5_24() {
		return btn_5_24;
	}

	public void setBtn_5_24(Button btn_5_24) {
		this.btn_5_24 = btn_5_24;
	}

	public Button getBtn_5_25() {
		return btn_5_25;
	}

	public void setBtn_5_25(Button btn_5_25) {
		this.btn_5_25 = btn_5_25;
	}

	public Button getBtn_5_26() {
		return btn_5_26;
	}

	public void setBtn_5_26(Button btn_5_26) {
		this.btn_5_26 = btn_5_26;
	}
	

	public void setBtn_5_27(Button btn_5_27) {
		this.btn_5_27 = btn_5_27;
	}
	
	public Button getBtn_5_27() {
		return btn_5_27;
	}

	public Button getBtn_7_15() {
		return btn_7_15;
	}

	public void setBtn_7_15(Button btn_7_15) {
		this.btn_7_15 = btn_7_15;
	}

	public Button getBtn_7_16() {
		return btn_7_16;
	}

	public void setBtn_7_16(Button btn_7_16) {
		this.btn_7_16 = btn_7_16;
	}

	public Button getBtn_7_17() {
		return btn_7_17;
	}

	public void setBtn_7_17(Button btn_7_17) {
		this.btn_7_17 = btn_7_17;
	}

	public Button getBtn_7_18() {
		return btn_7_18;
	}

	public void setBtn_7_18(Button btn_7_18) {
		this.btn_7_18 = btn_7_18;
	}

	public Button getBtn_7_19() {
		return btn_7_19;
	}

	public void setBtn_7_19(Button btn_7_19) {
		this.btn_7_19 = btn_7_19;
	}

	public Button getBtn_7_20() {
		return btn_7_20;
	}

	public void setBtn_7_20(Button btn_7_20) {
		this.btn_7_20 = btn_7_20;
	}

	public Button getBtn_7_21() {
		return btn_7_21;
	}

	public void setBtn_7_21(Button btn_7_21) {
		this.btn_7_21 = btn_7_21;
	}

	public Button getBtn_7_22() {
		return btn_7_22;
	}

	public void setBtn_7_22(Button btn_7_22) {
		this.btn_7_22 = btn_7_22;
	}

	public Button getBtn_7_23() {
		return btn_7_23;
	}

	public void setBtn_7_23(Button btn_7_23) {
		this.btn_7_23 = btn_7_23;
	}

	public Button getBtn_7_24() {
		return btn_7_24;
	}

	public void setBtn_7_24(Button btn_7_24) {
		this.btn_7_24 = btn_7_24;
	}

	public Button getBtn_7_25() {
		return btn_7_25;
	}

	public void setBtn_7_25(Button btn_7_25) {
		this.btn_7_25 = btn_7_25;
	}

	public Button getBtn_7_26() {
		return btn_7_26;
	}

	public void setBtn_7_26(Button btn_7_26) {
		this.btn_7_26 = btn_7_26;
	}

	public Button getBtn_7_27() {
		return btn_7_27;
	}

	public void setBtn_7_27(Button btn_7_27) {
		this.btn_7_27 = btn_7_27;
	}

	public Button getBtnDefault() {
		return btnDefault;
	}

	public void setBtnDefault(Button btnDefault) {
		this.btnDefault = btnDefault;
	}
	
	/**
	 * This is true when the diagram has more than 54 seats or the end-wagon flag is set. A null
	 * flag counts as not set. diagramaAutobus must be loaded, or this throws.
	 */
	public boolean isAsientoMaior54() {
	    return 
	        this.diagramaAutobus.getCantasientos() > 54 ||
	        (
	            this.diagramaAutobus.getIndUsaVagaoFim() != null &&
	            this.diagramaAutobus.getIndUsaVagaoFim()
	        );
    }
	
	/**
	 * This is the negation of isBarco, so a missing diagram counts as "not barco".
	 */
	public boolean isNotBarco() {
        return !isBarco();
    }
	
	/**
	 * This is true only when indtipo is exactly 2. A missing diagram or a null type gives false
	 * rather than an exception.
	 */
	public boolean isBarco() {
        return this.diagramaAutobus != null &&
               this.diagramaAutobus.getIndtipo() != null &&
               this.diagramaAutobus.getIndtipo().intValue() == 2;
    }
	
	// Layout - Início
	private List<DiagramaPoltronas> layout;
	
	/**
	 * The layout is built lazily once and cached for the life of this prototype-scoped controller.
	 * Later changes to the diagram do not rebuild it.
	 */
	public List<DiagramaPoltronas> getLayout() {
        if(layout == null) {
            construirLayout();
        }
        return layout;
    }

    private void construirLayout() {
        // The empty layout is the fallback kept when the diagram has no id.
        this.layout = DiagramaPoltronas.getLayoutVazio();
        aplicarLayoutExistente();
    }
    
    private void aplicarLayoutExistente() {
        // getLayout may be called by the page before doAfterCompose has loaded the diagram. In
        // that case the run is read from the same execution argument and the diagram loaded the
        // same way.
        if(diagramaAutobus == null) {
        	esquemaCorrida = (EsquemaCorrida) Executions.getCurrent().getArg().get("esquemaCorrida");
        	diagramaAutobus = diagramaAutoBusService.obtenerID(esquemaCorrida.getRolOperativo().getDiagramaAutobus().getDiagramaautobusId());
        }
        // Only a stored diagram, one with an id, replaces the empty layout with one built from its
        // seat details.
        if(diagramaAutobus.getDiagramaautobusId() != null){
            this.layout = DiagramaPoltronas.carregarLayoutExistente(
                diagramaAutobus.getDetDiagramaAutobusList()
            );
        }
    }
    
    //onClick$Poltrona
    public void onClickPoltrona(Event event) {
        try {
            if(event instanceof ForwardEvent) {
                ForwardEvent ev = (ForwardEvent) event;
                // The original target is assumed to be a Button. Any other target, or a missing
                // tooltip, ends in the catch and only logs.
                Button button = (Button) ev.getOrigin().getTarget();
                String asiento = button.getTooltiptext();
                if(!",".concat(txtAsiento.getValue()).contains(",".concat(asiento).concat(","))){
                    txtAsiento.setValue(txtAsiento.getValue().concat(asiento.concat(",")));
                    button.setSclass("myRed");
                }else{
                    txtAsiento.setValue(
                        ",".concat(txtAsiento.getValue())
                            .replace(",".concat(asiento).concat(","), ",").substring(1)
                    );
                    button.setSclass("myGreen");
                }
            }
        } 
        catch (Exception e){
            log.info("Asiento Inexistente");
        }
    }
}
