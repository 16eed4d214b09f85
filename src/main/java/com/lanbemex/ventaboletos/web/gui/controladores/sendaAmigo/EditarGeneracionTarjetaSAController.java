/*
 * Drives a dialog that generates a batch of loyalty card numbers, previews them and saves them, or
 * edits or deletes one existing card passed in by the caller. On compose it reads the card and the
 * caller's listbox from the execution arguments. A card with an id disables both generation
 * buttons and swaps the quantity label text. The generate handler fills the preview listbox with
 * one new TarjetaFidelidad per requested number, drawing each number through generar into the
 * shared numeroGenerado field. For a new card, save persists every previewed card and appends it
 * to the caller's listbox; otherwise it updates the existing card.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.service.TarjetaFidelidadService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarjetaFidelidadClaves;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("unchecked")
@Controller("editarGeneracionTarjetaSAController")
@Scope("prototype")
public class EditarGeneracionTarjetaSAController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private TarjetaFidelidadService fidelidadService;
	
	private TarjetaFidelidad tarjetaFidelidad;
	
	/**
	 * Caller's listbox, kept in step with the service after each save or delete.
	 */
	private MyListbox tarjetaFidelidadList;
	
	/**
	 * Preview listbox holding generated cards until they are saved; not assigned in this class.
	 */
	private MyListbox editarTarjetaFidelidadList;
	
	private Paging pagingFidelidad;
	
	private List<TarjetaFidelidad> listTf;
	
	private Textbox txtNomPaquete;
	
	private Intbox folios;
	
	/**
	 * Last number drawn by generar; dameEntero and the generate loop read it right after each
	 * draw.
	 */
	private int numeroGenerado;

	/**
	 * Source of the card numbers; setAleatorio can replace it.
	 */
	private Random aleatorio = new SecureRandom();
	
	private Button btnApagarGeneracion;
	
	private Button btnGenerar;
	
	private Label qtdFolios;
	
	private static Logger log = Logger.getLogger(EditarGeneracionTarjetaSAController.class);
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		tarjetaFidelidad = (TarjetaFidelidad) Executions.getCurrent().getArg().get("tarjetaFidelidad");
		tarjetaFidelidadList = (MyListbox) Executions.getCurrent().getArg().get("tarjetaFidelidadList");
		editarTarjetaFidelidadList.setItemRenderer(new RenderTarjetaFidelidadClaves());
		
		// A card with an id is an existing one, so no new batch can be generated for it.
		if (tarjetaFidelidad.getTarjetaFidelidadId() != null) {
			this.btnApagarGeneracion.setDisabled(true);
			this.btnGenerar.setDisabled(true);
			this.qtdFolios.setValue(Labels.getLabel("editarGeneracionTarjetaSAController.folios.value"));
		}else{
			this.qtdFolios.setValue(Labels.getLabel("editarGeneracionTarjetaSAController.qtdFolios.value"));
		}
		
		// The single-entry remove button is hidden in both cases.
		this.btnApagarGeneracion.setVisible(false);
		this.txtNomPaquete.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// Saving with an empty preview is refused, and the dialog stays open.
			if (editarTarjetaFidelidadList.getModel().getSize() == 0) {
				Messagebox.show(
						Labels.getLabel("editarGeneracionTarjetaSAController.MSG.necessitaTarjeta"),
						Labels.getLabel("editarGeneracionTarjetaSAController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			} else {
				if (tarjetaFidelidad.getTarjetaFidelidadId() == null) {
					// Each card is persisted and then appended in turn. If one fails midway, the
					// cards before it stay saved and listed while the error box appears.
					for (int i = 0; i < editarTarjetaFidelidadList.getData().length; i++) {
						this.fidelidadService.suscribir((TarjetaFidelidad) editarTarjetaFidelidadList.getData()[i]);
						tarjetaFidelidadList.addItem((TarjetaFidelidad) editarTarjetaFidelidadList.getData()[i]);
					}
				} else {
					// For an existing card, only the card passed in is updated; the preview
					// entries are not persisted on this path.
					this.fidelidadService.actualizacion(tarjetaFidelidad);
					tarjetaFidelidadList.updateItem(tarjetaFidelidad);
				}
			}

			Messagebox.show(
					Labels.getLabel("editarGeneracionTarjetaSAController.MSG.suscribirOK"),
					Labels.getLabel("editarGeneracionTarjetaSAController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

			closeWindow();
		} catch (Exception ex) {
			// Errors are logged and shown to the user; the dialog stays open.
			log.error(ex);
			// The raw exception text becomes the message body.
			Messagebox.show(ex.toString(),
					Labels.getLabel("editarGeneracionTarjetaSAController.window.title"), Messagebox.OK,
					Messagebox.ERROR);
		}
	}

	public int dameEntero() {
		generar();
		return numeroGenerado;
	}

	public static void salida(String cadena) {
		System.out.println(cadena);
	}

	private void generar() {
		// The bound is exclusive, so numbers run from 0 to 999,999,999.
		numeroGenerado = aleatorio.nextInt(1000000000);
	}
	
	public void onClick$btnGenerar(Event ev) {
		ArrayList<Integer> uno = new ArrayList<Integer>();
		try {
			// A null quantity throws inside the try and is only logged. The loop runs once per
			// unit: a value of 3 counts x down through 3, 2 and 1 and draws three numbers. Zero or
			// a negative value draws none, so an empty list goes to the preview.
			double x = (double) (this.folios.getValue());

			while (x > 0) {
				x--;
				dameEntero();
				uno.add(numeroGenerado);
			}

			ArrayList<TarjetaFidelidad> tfl = new ArrayList<TarjetaFidelidad>();
			for (Integer f : uno) {
				TarjetaFidelidad tf = new TarjetaFidelidad();
				tf.setActivo(true);
				// Every generated card is active, stamped with the current time and given user id
				// 0.
				tf.setFecmodif(Calendar.getInstance().getTime());
				tf.setUsuarioId(0);
				tf.setDescGeneracion(this.txtNomPaquete.getValue());
				// The number is stored as plain decimal text with no padding, so 42 becomes "42".
				tf.setNumTarjeta(f.toString());
				System.out.println("Numero tarjeta de codigo = " + tf.getNumTarjeta());
				tfl.add(tf);
			}

			editarTarjetaFidelidadList.setData(tfl);

		} catch (Exception ex) {
			log.error(ex);
		}
	}
	
	public void onClick$btnApagarGeneracion(Event ev){
		try {
			// Nothing happens when no entry is selected.
			TarjetaFidelidad tf = (TarjetaFidelidad)editarTarjetaFidelidadList.getSelected();
			
			if (tf != null) {
				for (int i = 0; i < editarTarjetaFidelidadList.getData().length; i++) {
					TarjetaFidelidad tfFor = (TarjetaFidelidad) editarTarjetaFidelidadList.getData()[i];
					// Matching is by card number, so every preview entry carrying the selected
					// number is removed.
					if (tfFor.getNumTarjeta().equals(tf.getNumTarjeta())) {
						this.editarTarjetaFidelidadList.removeItem(tfFor);
					}
				}
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
	
	public void onClick$btnApagar(Event ev){
		try {
			// Combining YES and NO shows both buttons, and show returns the one that was pressed.
			int resp = Messagebox.show(
					Labels.getLabel("editarGeneracionTarjetaSAController.MSG.BorrarPergunta"),
					Labels.getLabel("editarGeneracionTarjetaSAController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				// The card is deleted through the service before it leaves the caller's listbox.
				// If borrar throws, the list and the dialog stay as they are and the error is only
				// logged.
				this.fidelidadService.borrar(tarjetaFidelidad);
				Messagebox.show(
						Labels.getLabel("editarGeneracionTarjetaSAController.MSG.BorrarOK"),
						Labels.getLabel("editarGeneracionTarjetaSAController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				this.tarjetaFidelidadList.removeItem(tarjetaFidelidad);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public Random getAleatorio() {
		return aleatorio;
	}

	public void setAleatorio(Random aleatorio) {
		this.aleatorio = aleatorio;
	}

	public TarjetaFidelidadService getFidelidadService() {
		return fidelidadService;
	}

	public void setFidelidadService(TarjetaFidelidadService fidelidadService) {
		this.fidelidadService = fidelidadService;
	}

	public MyListbox getTarjetaFidelidadList() {
		return tarjetaFidelidadList;
	}

	public void setTarjetaFidelidadList(MyListbox tarjetaFidelidadList) {
		this.tarjetaFidelidadList = tarjetaFidelidadList;
	}

	public List<TarjetaFidelidad> getListTf() {
		return listTf;
	}

	public void setListTf(List<TarjetaFidelidad> listTf) {
		this.listTf = listTf;
	}

	public Paging getPagingFidelidad() {
		return pagingFidelidad;
	}

	public void setPagingFidelidad(Paging pagingFidelidad) {
		this.pagingFidelidad = pagingFidelidad;
	}

	public TarjetaFidelidad getTarjetaFidelidad() {
		return tarjetaFidelidad;
	}

	public void setTarjetaFidelidad(TarjetaFidelidad tarjetaFidelidad) {
		this.tarjetaFidelidad = tarjetaFidelidad;
	}

	public Textbox getTxtNomPaquete() {
		return txtNomPaquete;
	}

	public void setTxtNomPaquete(Textbox txtNomPaquete) {
		this.txtNomPaquete = txtNomPaquete;
	}

	public MyListbox getEditarTarjetaFidelidadList() {
		return editarTarjetaFidelidadList;
	}

	public void setEditarTarjetaFidelidadList(
			MyListbox editarTarjetaFidelidadList) {
		this.editarTarjetaFidelidadList = editarTarjetaFidelidadList;
	}

}
