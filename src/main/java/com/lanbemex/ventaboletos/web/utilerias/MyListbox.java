/*
 * Listbox kept in step with one ListModelList that every method reads or changes, so model edits
 * show up in the list. Items can be replaced wholesale, added, updated by equals, removed, or
 * selected by matching toString text. Selected rows are turned back into model objects by their
 * row index. The exception is getSelectedModelItems, which matches the row label against toString.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;

public class MyListbox extends Listbox
{

	private static final long serialVersionUID = 1L;
	
	private Object selected = null;
	
	/**
	 * The one model held for the component's whole life; setData clears and refills it rather than
	 * replacing it.
	 */
	private ListModelList modelList = new ListModelList();
	
	public void setData(List<? extends Object> data)
	{
		this.modelList.clear();
		this.modelList.addAll(data);
		super.setModel(modelList);
	}

	public MyListbox()
	{
		super.setModel(modelList);
		// Padrao para o componente ficar expansivo 
		setVflex(Boolean.TRUE);
	}

	public void clear()
	{
		modelList.clear();
	}

	/**
	 * Any exception from the model, such as an index outside the list in the positional variant,
	 * is reported as false instead of thrown.
	 */
	public boolean addItemNovo(Object item)
	{
		try
		{
			modelList.add(item);
			super.setModel(modelList);
			return Boolean.TRUE;
		} catch (Exception e)
		{
			return Boolean.FALSE;
		}
	}

	public boolean addItemNovo(Integer posicao, Object item)
	{
		try
		{
			modelList.add(posicao, item);
			super.setModel(modelList);
			return Boolean.TRUE;
		} catch (Exception e)
		{
			return Boolean.FALSE;
		}
	}
	
	@Deprecated
	public boolean addItem(Object item)
	{
		boolean ok = false;
		// Skips objects already present by equals and returns false for them.
		if (!modelList.contains(item))
			ok = modelList.add(item);
		return ok;
	}
	
	public void updateItem(Object item)
	{
		if (modelList.contains(item))
		{
			// indexOf finds the first equal element, so the new object replaces that one in place.
			modelList.set(modelList.indexOf(item), item);
		}
		else
			addItem(item);
	}
	
	public void removeItem(Object item)
	{
		modelList.remove(item);
	}
	
	public Object removeSelectedItem()
	{
		// getSelectedIndex gives the first selected row or -1, so with several rows selected only
		// that first one is removed.
		int index = getSelectedIndex();
		if( index != -1)
		{
			return modelList.remove(index);//remove and get the removed list Object
		}
		return null;
	}
	
	public Object getSelected()
	{
		int index = getSelectedIndex();
		selected = null;
		if( index != -1)
			selected = modelList.get(index);
		return selected;
	}
	
	/**
	 * Returns an empty list when nothing is selected. Otherwise it maps each selected row's index
	 * to its model object, in the order the selected set iterates.
	 */
	public List<Object> getSelectedsItens()
	{
		int index = getSelectedIndex();
		int qtd = getSelectedCount();
		List<Object> selecteds = new ArrayList<Object>();
		if( index != -1)
		{
			for(Object sel : getSelectedItems())
				selecteds.add(modelList.get(((Listitem) sel).getIndex()));
		}
		return selecteds;
	}
	
    
    public List<Object> getItensSelecionados()
     {
         int qtd = getSelectedCount();
         List<Object> selecteds = new ArrayList();
         for(int i=0; i< qtd; i++)
         {
        	 // The selected set is turned into an array on each pass, and element i is looked up
        	 // in the model by its row index.
        	 selecteds.add( modelList.get(((Listitem) getSelectedItems().toArray()[i]).getIndex() ));
         }
         return selecteds; 
     }
    
  	public <E> List<E> getItensSelecionados(Class<E> classe) {
  		int qtd = getSelectedCount();
  		List<E> selecteds = new ArrayList<>();
  		for (int i = 0; i < qtd; i++)
  		{
  			Object obj = modelList.get(((Listitem) getSelectedItems().toArray()[i]).getIndex());
  			// Model objects not of the given class are left out, so the result can be shorter than
  			// the selection count.
  			if (classe.isInstance(obj)) {
  				selecteds.add(classe.cast(obj));
  			}
  		}
  		return selecteds;
  	}
    
    public List<Object> getSelectedItemsByIndex()
	{
		List<Object> selecteds = new ArrayList<Object>();
		
		Set<Listitem> selList = getSelectedItems();
		for(Listitem sel : selList)
		{
			selecteds.add(modelList.get(sel.getIndex()));
		}
		
		return selecteds;
	}
	
	public int getSize()
	{
		return modelList==null ? 0 : modelList.getSize();
	}
	
	@SuppressWarnings("unchecked")
	public <T> T[] getData()
	{
		return (T[]) modelList.toArray();
	}
	
	@SuppressWarnings("rawtypes")
	public List getListData()
	{
		// Returns the live model, so changes made through it show in the listbox.
		return modelList;
	}
	
	/**
	 * Seleciona os itens do model cujo toString() seja igual ao de algum objeto de data
	 * (objetos semelhantes, nao necessariamente equals)
	 * @param data
	 */
	public void selectItems(List<? extends Object> data)
	{
		// idx follows the model position, which is also the row index. For example, with model A,
		// B, C and data holding an object whose toString is "B", only row 1 is selected.
		int idx = 0;
		Set<Listitem> selectedItems = new HashSet<Listitem>(data.size());
		for (Object modelItem : modelList)
		{
			for(Object selItem : data)
			{
				if(selItem.toString().equals(modelItem.toString()))
				{
					selectedItems.add(getItemAtIndex(idx));
					break;
				}
			}
			
			idx++;
		}
		setSelectedItems(selectedItems);
	}
	
	@SuppressWarnings("unchecked")
	public List<Object> getSelectedModelItems()
	{
		List<Object> list = new ArrayList<Object>(0);
		Set<Listitem> selList = getSelectedItems();
		for (Listitem sel : selList)
		{
			for (Object modelItem : modelList)
				if (modelItem.toString().equals(sel.getLabel()))
				{
					list.add(modelItem);
					break;
				}
		}
		return list;
	}
}
