/*
 * A ZK combobox that searches cities only when the user presses Enter. The typed text is
 * uppercased, cut at the first comma and passed to ciudadService.buscaLike; the results become the
 * list model and the drop-down opens. Typing fewer than two characters empties the model and
 * closes the list. setInitialValue seeds a one-item model for editing, and getValue(true) refuses
 * text not chosen from the list.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.service.CiudadService;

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

public class MyComboboxCiudad extends Combobox
{

	private CiudadService ciudadService;

	private List<Ciudad> lsCiudad;

	private Ciudad initialValue;

	private Integer indiceSelected = null;
	
	public MyComboboxCiudad()
	{
		ciudadService = (CiudadService) SpringUtil.getBean("ciudadService");
		lsCiudad = new ArrayList<Ciudad>();
		
		// Para o usuario digitar e dar ENTER para efetuar a pesquisa.
		setAutodrop(false);
		setAutocomplete(false);

		addEventListener("onOK", new EventListener()
		{
			 
			
			public void onEvent(Event event) throws Exception
			{
				// The length test runs on the full text, before the comma cut. So ",XY" passes it,
				// is cut to an empty string and takes the else branch that clears the list, while
				// "ab, xy" searches "AB".
				String strCiudad = getText().toUpperCase();
				if (strCiudad.length() < 2)
					return;

				// Pesquisa apenas pelo nome, ignorando o estado apos a virgula
				int indiceSeparacaoEstado = strCiudad.indexOf(",");
				
				if (indiceSeparacaoEstado != -1)
					strCiudad = strCiudad.substring(0, indiceSeparacaoEstado);
				
				if (!strCiudad.isEmpty())
				{
					    lsCiudad = ciudadService.buscaLike(strCiudad);
					    // para dar refresh no ListModel
					    BindingListModelList list1 = new BindingListModelList(lsCiudad, true);
						setModel(list1);
						indiceSelected = null;
						if (!lsCiudad.isEmpty())
							indiceSelected = 0;
						open();
				} else
				{
					    lsCiudad.clear();
					    BindingListModelList list = new BindingListModelList(lsCiudad, true);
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
				String strCiudad = ev.getValue();
				
				// Fires on each keystroke with the text being typed, so deleting back to one
				// character also hides the earlier results.
				if (strCiudad.length() < 2){
					
					    lsCiudad.clear();
					    
					    BindingListModelList list = new BindingListModelList(lsCiudad, true);
						setModel(list);
					    close();
				}
			}
		});
	}

	public Ciudad getInitialValue()
	{
		return initialValue;
	}
	// Seta um valor inicial (necessario para editar)
	public void setInitialValue(Ciudad initialValue)
	{
		if (initialValue == null)
			return;

		List<Ciudad> ls = new ArrayList<Ciudad>();
		
		ls.add(initialValue);
		setModel(new BindingListModelList(ls, false));
	}

	// Sobrecarregamos o getValue
	public String getValue(boolean checaBusqueda) throws WrongValueException
	{
		// getSelectedItem is null when text was typed but no item was picked from the results, so
		// with checaBusqueda true the caller gets the hacerBusqueda message instead of free text.
		if (checaBusqueda && getSelectedItem() == null)
			throw new WrongValueException(this, Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));

		return super.getValue();
	}
}
