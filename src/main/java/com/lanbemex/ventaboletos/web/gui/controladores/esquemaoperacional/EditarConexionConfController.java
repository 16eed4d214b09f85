/*
 * Edits the discount list of one connection group in a dialog. The opener passes the connection, a
 * map of configurations keyed by group number, and two shared lists that collect discounts added
 * and removed. doAfterCompose must read these arguments before iniciaCampos, which uses them.
 * Changes are kept in the dialog's own local lists and only merged into the shared lists on
 * confirm. Closing instead reactivates the discounts removed here.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConexionDescuentoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConexionDescuento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;

@SuppressWarnings({ "rawtypes" , "unchecked", "unused" })
@Controller("editarConexionConfController")
@Scope(BeanDefinition.SCOPE_PROTOTYPE)
public class EditarConexionConfController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	private MyComboboxEstandar cmbClasseServicio;
	private MyListbox listBoxDesconto;
	private Decimalbox txtValorDesconto;
	private Decimalbox txtValorDescontoTasaEmbarque;
	private ConexionConf conexionConf;
	private Conexion conexion;
	// Shared list from the opener; this dialog's additions are appended to it on confirm.
	private List<ConexionDescuento> conexoesDescontoAdicionadas;
	// Persisted discounts flagged inactive in this dialog; they are merged into the shared removal
	// list on confirm or reactivated on close.
	private List<ConexionDescuento> conexoesDescontoRemovidasLocal;
	// Configurations keyed by connection group number; it must be passed in, because iniciaCampos
	// reads from it.
	private HashMap<Integer, ConexionConf> conexionConfHash;
	private List<ConexionDescuento> conexoesDescontoRemovidas;
	// New, unsaved discounts added in this dialog; removing one before confirm takes it out again,
	// so it is never merged.
	private List<ConexionDescuento> conexoesDescontoAdicionadasLocal;
	
	@Autowired
	private ConexionDescuentoService conexionDescuentoService;
	
	@Autowired
	private ClaseServicioService claseServicioService;
	
	public void setConexionConf(ConexionConf conexionConf) {
		this.conexionConf = conexionConf;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		
		// Local lists are created fresh for each window, so nothing carries over between openings.
		conexoesDescontoRemovidasLocal = new ArrayList<ConexionDescuento>();
		conexoesDescontoAdicionadasLocal = new ArrayList<ConexionDescuento>();
		
		recuperaParametros();
		
		// If the opener passed no list, an empty one is used so the merge on confirm has a list to
		// append to.
		if (conexoesDescontoAdicionadas == null) {
			conexoesDescontoAdicionadas = new ArrayList<ConexionDescuento>();
		}
		iniciaCampos();
	    
		listBoxDesconto.setItemRenderer(new RenderConexionDescuento());
	}

	private void recuperaParametros() {
		conexion = (Conexion) Executions.getCurrent().getArg().get("conexion");
		conexoesDescontoAdicionadas = (List<ConexionDescuento>) Executions.getCurrent().getArg()
				.get("conexoesDescontoAdicionadas");
		conexionConfHash = (HashMap<Integer, ConexionConf>) Executions.getCurrent().getArg().get("conexionConfHash");
		conexoesDescontoRemovidas = (List<ConexionDescuento>) Executions.getCurrent().getArg()
				.get("conexoesDescontoRemovidas");
	}

	private void iniciaCampos() {
		// The configuration is looked up by the connection's group number and written back under
		// the same key on confirm.
		conexionConf = conexionConfHash.get(conexion.getNumgrupo());
		// The listbox starts with the discounts already attached to the connection.
		listBoxDesconto.setData(conexion.getConexionesDescuentos());
		cmbClasseServicio.setModel(new ListModelList(claseServicioService.obtenerTodos()));
	}
	
	// Builds a new active discount from the two amounts and the chosen service class, taking group
	// and sequence from the connection.
	public void onClick$btnAddDesconto(Event event) throws InterruptedException {
		ConexionDescuento conexionDescuento = new ConexionDescuento();
		conexionDescuento.setDescuento(txtValorDesconto.getValue());
		conexionDescuento.setDescuentoTasaEmbarque(txtValorDescontoTasaEmbarque.getValue());
		conexionDescuento.setConexion(conexion);
		conexionDescuento.setGrupo(conexion.getNumgrupo());
		conexionDescuento.setSecuencia(conexion.getNumsecuencia());
		conexionDescuento.setClaseServicio(cmbClasseServicio.getSelecteObject(ClaseServicio.class));
		conexionDescuento.setActivo(true);
		// Repeats are found with contains, so what counts as repeated is decided by the entity's
		// equals method.
		if (!listBoxDesconto.getListData().contains(conexionDescuento)) {
			listBoxDesconto.addItemNovo(conexionDescuento);
			// The "no empty" constraint is removed before the box is emptied, so clearing it does
			// not fail validation; it is then put back for the next entry.
			txtValorDesconto.setConstraint("");
			txtValorDesconto.setText("");
			txtValorDesconto.setConstraint("no empty");
			txtValorDescontoTasaEmbarque.setText("");
			conexoesDescontoAdicionadasLocal.add(conexionDescuento);
			cmbClasseServicio.setSelectedIndex(-1);
		} else {
			// On a repeat only the class selection is cleared, so the amounts stay in their boxes
			// for another try.
			cmbClasseServicio.setSelectedIndex(-1);
			Messagebox.show(Labels.getLabel("editarConexionConfController.MSG.classeRepetida"),
					Labels.getLabel("editarConexionConfController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
	}
	
	public void onClick$btnRemoverDesconto(Event event) throws InterruptedException {
		if (listBoxDesconto.getSelectedItem() == null){
			Messagebox.show(Labels.getLabel("editarConexionConfController.MSG.nenhumItemSelecionado"),
					Labels.getLabel("editarConexionConfController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}
		
		ConexionDescuento conexionDescuento = (ConexionDescuento) listBoxDesconto.getSelected();
		// A discount with an id is already persisted, so it is flagged inactive and queued for
		// removal; one without an id only exists in this dialog and is just dropped from the local
		// additions.
		if(conexionDescuento.getIdConexionDescuento()!=null){
			conexionDescuento.setActivo(false);
			conexoesDescontoRemovidasLocal.add(conexionDescuento);
		} else {
			conexoesDescontoAdicionadasLocal.remove(conexionDescuento);
		}
		listBoxDesconto.removeItem(conexionDescuento);
	}
	
	public void onClick$btnConfirmar(Event event) {
		conexionConfHash.put(conexion.getNumgrupo(), conexionConf);
		
		if (conexoesDescontoRemovidasLocal != null && !conexoesDescontoRemovidasLocal.isEmpty()) {
			for (ConexionDescuento conexionDescuento : conexoesDescontoRemovidasLocal) {
				conexoesDescontoRemovidas.add(conexionDescuento);
			}
		}
		
		if (conexoesDescontoAdicionadasLocal != null && !conexoesDescontoAdicionadasLocal.isEmpty()) {
			for (ConexionDescuento conexionDescuento : conexoesDescontoAdicionadasLocal) {
				conexoesDescontoAdicionadas.add(conexionDescuento);
			}
		}
		
		// The connection takes the listbox's current contents as its full discount list.
		conexion.setConexionesDescuentos(listBoxDesconto.getListData());
		closeWindow(); 
	}
	
	// Closing without confirming discards only this dialog's changes; discounts removed here
	// are made active again.
	public void onClick$btnFechar(final Event ev) {
		for (ConexionDescuento conexionDescuento : conexoesDescontoRemovidasLocal) {
			conexionDescuento.setActivo(true);
		}
		closeWindow();
	}

	public ConexionConf getConexionConf() {
		return conexionConf;
	}

}
