/*
 * Edits the discounts of one connection in a popup window, using the connection's group number as
 * the key. doAfterCompose reads the connection, the caller's added and removed discount lists and
 * the group-to-ConexionConf map from the window arguments. It then fills the listbox with the
 * connection's discounts and the combobox with every service class. The add and remove buttons
 * change the listbox and record each change in two lists local to the window. Confirmar copies
 * those changes into the caller's lists and writes the listbox data back to the connection, while
 * Fechar discards them.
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
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;

@Controller("editarConexionConfController")
@Scope("prototype")
public class EditarConexionConfController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/** Componentes **/
	private MyComboboxEstandar cmbClasseServicio;
	private MyListbox listBoxDesconto;
	private Decimalbox txtValorDesconto;
	private Decimalbox txtValorDescontoTasaEmbarque;


	/** Entidades **/
	private ConexionConf conexionConf;
	private Conexion conexion;
	/**
	 * The caller's list of added discounts. Confirmar appends the additions made in this window to
	 * it.
	 */
	private List<ConexionDescuento> conexoesDescontoAdicionadas;
	/**
	 * Persisted discounts removed in this window and not yet confirmed. Their activo flag is
	 * already false.
	 */
	private List<ConexionDescuento> conexoesDescontoRemovidasLocal;
	/**
	 * Map from group number to ConexionConf, shared with the caller. iniciaCampos reads the entry
	 * for this connection's group, and Confirmar writes it back under the same key.
	 */
	private HashMap<Integer, ConexionConf> conexionConfHash;
	private List<ConexionDescuento> conexoesDescontoRemovidas;
	private List<ConexionDescuento> conexoesDescontoAdicionadasLocal;

	/** Services **/

	@Autowired
	private ConexionDescuentoService conexionDescuentoService;

	@Autowired
	private ClaseServicioService claseServicioService;

	public EditarConexionConfController() {
		super();
	}

	public void setConexionConf(ConexionConf conexionConf) {
		this.conexionConf = conexionConf;
	}

	/**
	 * Inicializa a janela.
	 *
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		//Inicia as listas locais de descontos removidos e adicionados
		this.conexoesDescontoRemovidasLocal = new ArrayList<ConexionDescuento>();
		// These lists must exist before any button handler runs, because add, remove and close use
		// them without null checks.
		this.conexoesDescontoAdicionadasLocal = new ArrayList<ConexionDescuento>();

		// Recupera parâmetros vindos do controlador pai.
		this.recuperaParametros();

		// Cria uma nova lista de conexoesDescontoAdicionadas se nenhuma foi passada por parâmetro.
		if (this.conexoesDescontoAdicionadas == null) {
			this.conexoesDescontoAdicionadas = new ArrayList<ConexionDescuento>();
		}

		// Preenche campos
		this.iniciaCampos();

		// Define o renderer do listBox
		this.listBoxDesconto.setItemRenderer(new RenderConexionDescuento());

	}

	/**
	 * Recupera parâmetro passado para tela.
	 *
	 */

	@SuppressWarnings("unchecked")
	private void recuperaParametros() {
		// Each key is read from the argument map passed when the window was created, and a missing
		// key yields null.
		this.conexion = (Conexion) Executions.getCurrent().getArg().get("conexion");
		this.conexoesDescontoAdicionadas = (List<ConexionDescuento>) Executions.getCurrent().getArg()
				.get("conexoesDescontoAdicionadas");
		this.conexionConfHash =  (HashMap<Integer, ConexionConf>) Executions.getCurrent().getArg().get("conexionConfHash");
		this.conexoesDescontoRemovidas = (List<ConexionDescuento>) Executions.getCurrent().getArg().get("conexoesDescontoRemovidas");
	}

	/**
	 * Inicializa os campos.
	 *
	 *
	 */
	private void iniciaCampos() {


		// Needs both conexion and conexionConfHash to be non-null. If the group has no entry,
		// conexionConf is null, and Confirmar puts null back under that key.
		this.conexionConf = this.conexionConfHash.get(conexion.getNumgrupo());

		this.listBoxDesconto.setData(this.conexion.getConexionesDescuentos());
		this.cmbClasseServicio.setModel(new ListModelList<ClaseServicio>(this.claseServicioService.obtenerTodos()));
	}

	/**
	 * Realiza a ação após ser clicado no botão "Adicionar".
	 *
	 * @param event
	 * @throws InterruptedException
	 */
	public void onClick$btnAddDesconto(Event event) throws InterruptedException {
		// Builds a new discount from the two decimal boxes, the chosen service class, and the
		// connection's group and sequence numbers.
		ConexionDescuento conexionDescuento = new ConexionDescuento();
		conexionDescuento.setDescuento(txtValorDesconto.getValue());
		conexionDescuento.setDescuentoTasaEmbarque(txtValorDescontoTasaEmbarque.getValue());
		conexionDescuento.setConexion(this.conexion);
		conexionDescuento.setGrupo(conexion.getNumgrupo());
		conexionDescuento.setSecuencia(conexion.getNumsecuencia());
		conexionDescuento.setClaseServicio(this.cmbClasseServicio.getSelecteObject(ClaseServicio.class));
		conexionDescuento.setActivo(true);

		// contains compares with ConexionDescuento.equals, so what counts as a repeated entry
		// depends on that method.
		if(!this.listBoxDesconto.getListData().contains(conexionDescuento)){
			this.listBoxDesconto.addItemNovo(conexionDescuento);
			// The constraint is lifted before the box is blanked so the empty text does not break
			// the "no empty" rule, and it is then restored for the next entry.
			txtValorDesconto.setConstraint("");
			txtValorDesconto.setText("");
			txtValorDesconto.setConstraint("no empty");
			txtValorDescontoTasaEmbarque.setText("");
			this.conexoesDescontoAdicionadasLocal.add(conexionDescuento);
			this.cmbClasseServicio.setSelectedIndex(-1);
		}else{
			this.cmbClasseServicio.setSelectedIndex(-1);
			Messagebox.show(Labels.getLabel("editarConexionConfController.MSG.classeRepetida"), Labels.getLabel("editarConexionConfController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	public void onClick$btnRemoverDesconto(Event event) throws InterruptedException{
		if (this.listBoxDesconto.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarConexionConfController.MSG.nenhumItemSelecionado"), Labels.getLabel("editarConexionConfController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		ConexionDescuento conexionDescuento = (ConexionDescuento) this.listBoxDesconto.getSelected();

		// A discount with an id is already stored, so it is deactivated and queued for removal.
		// One without an id was added in this window, so dropping it from the local added list
		// undoes that addition.
		if(conexionDescuento.getIdConexionDescuento()!=null){
			conexionDescuento.setActivo(false);
			this.conexoesDescontoRemovidasLocal.add(conexionDescuento);
		}else{
			this.conexoesDescontoAdicionadasLocal.remove(conexionDescuento);
		}

		this.listBoxDesconto.removeItem(conexionDescuento);
	}

	/**
	 * Merges this window's changes into the caller's shared lists and map; nothing is saved here.
	 */
	public void onClick$btnConfirmar(Event event){

		// Atualiza conexão conf
		this.conexionConfHash.put(conexion.getNumgrupo(), this.conexionConf);

		//Itera lista de Conexoes Descuento Removidas Local
		if (this.conexoesDescontoRemovidasLocal != null && !this.conexoesDescontoRemovidasLocal.isEmpty()) {
			for (ConexionDescuento conexionDescuento : this.conexoesDescontoRemovidasLocal) {
				this.conexoesDescontoRemovidas.add(conexionDescuento);
			}
		}

		//Itera lista de Conexoes Descontos Adicionadas Local
		if (this.conexoesDescontoAdicionadasLocal != null && !this.conexoesDescontoAdicionadasLocal.isEmpty()) {
			for (ConexionDescuento conexionDescuento : this.conexoesDescontoAdicionadasLocal) {
				this.conexoesDescontoAdicionadas.add(conexionDescuento);
			}
		}

		// The connection now holds the listbox data, so its discount list reflects every add and
		// remove made here.
		this.conexion.setConexionesDescuentos(this.listBoxDesconto.getListData());


		closeWindow();
	}

	/**
	 * Realiza a ação após ser clicado no botão "Fechar".
	 *
	 * @param ev
	 */
	public void onClick$btnFechar(Event ev) {
		// Closing drops only the changes made in this window.
		for (ConexionDescuento conexionDescuento : this.conexoesDescontoRemovidasLocal) {
			// Reactivates stored discounts that were marked inactive in this window, because their
			// removal is being discarded.
			conexionDescuento.setActivo(true);
		}
		this.conexoesDescontoRemovidasLocal.clear();
		this.conexoesDescontoAdicionadasLocal.clear();
		closeWindow();
	}

	public ConexionConf getConexionConf() {
		return conexionConf;
	}

}
