/*
 * A ZK combobox that looks up colonias through coloniaService.buscaLike when the user presses
 * Enter with at least two characters, using the whole uppercased text, commas included. The
 * results replace the list model and open the drop-down, and typing back below two characters
 * empties and closes it. setInitialValue shows a single given colonia for editing, and
 * getValue(true) demands that an item be selected.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.service.ColoniaService;

import java.util.ArrayList;
import java.util.List;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;

public class MyComboboxColonia extends Combobox
{
	private static final long serialVersionUID = 1L;
	private ColoniaService coloniaService;
	
	private List<Colonia> lsColonia;
	
	private Ciudad initialValue;
	
	private Integer indiceSelected = null;

	public MyComboboxColonia()
	{
		coloniaService = (ColoniaService) SpringUtil.getBean("coloniaService");
		lsColonia = new ArrayList<Colonia>();
		
		// Para o usuario digitar e dar ENTER para efetuar a pesquisa.
		setAutodrop(false);
		setAutocomplete(false);

		addEventListener("onOK", new EventListener()
		{
			public void onEvent(Event event) throws Exception
			{
				// Unlike the city combobox, the text is not cut at a comma, so "abc, x" searches
				// "ABC, X".
				String strColonia = MyComboboxColonia.this.getText().toUpperCase();
				if (strColonia.length() < 2)
					return;
				
				if (!strColonia.isEmpty())
				{
					lsColonia = coloniaService.buscaLike(strColonia);
					// para dar refresh no ListModel
					BindingListModelList list1 = new BindingListModelList(lsColonia, true);
					setModel(list1);
					indiceSelected = null;
					if (!lsColonia.isEmpty())
						indiceSelected = 0;
					open();
				} else
				{
					lsColonia.clear();
					BindingListModelList list = new BindingListModelList(lsColonia, true);
					setModel(list);
				}
			}
		});
		
		
		// Limpamos a lista para nao ficar abrindo o balloon com lixo.
		addEventListener("onChanging", new EventListener()
		{
			public void onEvent(Event event) throws Exception
			{
				InputEvent ev = (InputEvent) event;
				// Com menos de 2 caracteres limpamos o combobox
				String strColonia = ev.getValue();
				
				// Checked on every keystroke; the model is emptied and the list closed so old
				// results do not show for a one-character entry.
				if (strColonia.length() < 2){
				
					lsColonia.clear();
		
					BindingListModelList list = new BindingListModelList(lsColonia, true);
						setModel(list);
						close();
				}
			}
		});
	}

	public Ciudad getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(Colonia initialValue) {
		if (initialValue == null)
			return;

		List<Colonia> ls = new ArrayList<Colonia>();
		ls.add(initialValue);
		setModel(new BindingListModelList(ls, false));
	}

	// Sobrecarregamos o getValue
	public String getValue(boolean checaBusqueda) throws WrongValueException
	{
		// Throws with the hacerBusqueda label when checaBusqueda is true and nothing was picked
		// from the results; with false, any typed text is returned.
		if (checaBusqueda && getSelectedItem() == null)
			throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));

		return super.getValue();
	}
	
}
