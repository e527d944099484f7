package br.gov.rs.tce.adf.util;

import java.util.HashMap;
import java.util.Set;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.uicli.binding.JUIteratorDef;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jbo.uicli.jui.JUTableBinding;
import oracle.jbo.uicli.jui.JUTableDef;

/**
 * Classe de auxílio na criação de bindings de ADF programaticamente.
 * Deve ser utilizado apenas quando quando não é possível fazer através do UI.
 *
 */
public class DataBindingHelper extends Exception{
    
    /**
     * Private constructor; only the static helpers are meant to be used.
     */
    private DataBindingHelper() {
        super();
    }

    /**
     * Cria uma <a href="javascript:parent.classcontent('oracle.jbo.uicli.binding.JUIteratorDef')" title="" target="il7nd_classFrame">JUIteratorDef</a> somente para views declaradas em applications modules.
     * @param voName nome do java.eo.vo
     * @param rangeSize nro de linhas que o iterator deve trazer por vez
     * @return iterDef - definições do iterator
     */
    public static JUIteratorDef createIteratorDef(String voName, int rangeSize){
        // The subtype and def class name are set before init so the definition knows which
        // iterator kind it builds.
        JUIteratorDef iterDef = new JUIteratorDef();
        iterDef.setSubType("DCIterator");
        iterDef.setDefClassName(JUIteratorDef.class.getName());

        HashMap props = new HashMap();
        props.put("Binds", voName);
        props.put("RangeSize", Integer.toString(rangeSize));
        // Binds names the view object and RangeSize is passed as text, e.g. rangeSize 10 becomes
        // "10".
        iterDef.init(props);
        return iterDef;       
    }

    /**
     * Cria uma <a href="javascript:parent.classcontent('oracle.jbo.uicli.binding.JUTableDef')" title="" target="il7nd_classFrame">JUTableDef</a>.
     * @param tableDefName nome da tabela
     * @param colunas conjunto de colunas que serão exibidas nas tabelas
     * @param iteratorBindingName nome do iterator igual ao definido no pageDefinition
     * @return tableDef - definições da tabela 
     */    
    private static JUTableDef createTableDef(String tableDefName, String[] colunas, String iteratorBindingName){
        // Column sorting is turned off in the table definition, so generated tables cannot be
        // sorted by clicking a header.
        JUTableDef tableDef = new JUTableDef();
        tableDef.setSubType("DCTable");
        
        HashMap propsTable = new HashMap();
        // The column array is stored as is; its order decides the column order of the table.
        propsTable.put("AttrNames", colunas);
        propsTable.put("IterBinding", iteratorBindingName);
        propsTable.put("id", tableDefName);
        propsTable.put("ColumnSort", "false");
        tableDef.init(propsTable);
        
        return tableDef;
    }
    
    /**
     * Cria uma <a href="javascript:parent.classcontent('oracle.adf.model.binding.DCIteratorBinding')" title="" target="il7nd_classFrame">DCIteratorBinding</a> mapeando um view object
     * de um application module.
     * @param bindingContext <a href="javascript:parent.classcontent('oracle.adf.model.BindingContext')" title="" target="il7nd_classFrame">BindingContext</a>
     * @param panelBinding panelBinding onde o atributo iterators será associado 
     * @param nomeIterator nome do iterator igual ao definido no pageDefinition
     * @param nomeAppModule nome do AppModule
     * @param nomeViewObject nome do ViewObject
     * @return DCIteratorBinding
     */
    public static DCIteratorBinding adicionaIteratorBinding(BindingContext bindingContext, 
            JUPanelBinding panelBinding,
            String nomeIterator,
            String nomeAppModule,
            String nomeViewObject){
        return adicionaIteratorBinding(bindingContext, panelBinding, nomeIterator, nomeAppModule, nomeViewObject, null);
    }
    
    /**
     * Cria uma <a href="javascript:parent.classcontent('oracle.adf.model.binding.DCIteratorBinding')" title="" target="il7nd_classFrame">DCIteratorBinding</a> mapeando um view object
     * de um application module.
     * @param bindingContext <a href="javascript:parent.classcontent('oracle.adf.model.BindingContext')" title="" target="il7nd_classFrame">BindingContext</a>
     * @param panelBinding panelBinding onde o atributo iterators será associado 
     * @param nomeIterator nome do iterator igual ao definido no pageDefinition
     * @param nomeAppModule nome do AppModule
     * @param nomeViewObject nome do ViewObject
     * @param iteratorNames conjunto que recebe o nome do iterator criado, se informado
     * @return <a href="javascript:parent.classcontent('oracle.adf.model.binding.DCIteratorBinding')" title="" target="il7nd_classFrame">DCIteratorBinding</a>
     */    
    public static DCIteratorBinding adicionaIteratorBinding(BindingContext bindingContext, 
                                                            JUPanelBinding panelBinding,
                                                            String nomeIterator,
                                                            String nomeAppModule,
                                                            String nomeViewObject, Set iteratorNames){
        // The iterator binds to "AppModule.ViewObject" and fetches 10 rows per range; the two-name
        // form above passes a null set here.
        JUIteratorDef iterDef = createIteratorDef(nomeAppModule + "." + nomeViewObject, 10);   
        DCIteratorBinding iter = iterDef.createIterBinding(bindingContext, panelBinding);
        // The iterator is registered under nomeIterator, which must match the name used by the
        // page definition and by adicionaTableBinding.
        panelBinding.addIteratorBinding(nomeIterator, iter);
        // The name recorded in the set is the one reported by the binding, which may differ from
        // nomeIterator.
        String name = iter.getName();
        if (iteratorNames != null) {
            iteratorNames.add(name);
        }
        return iter;        
    }

    /**
     * Cria uma <a href="javascript:parent.classcontent('oracle.jbo.uicli.binding.JUTableBinding')" title="" target="il7nd_classFrame">JUTableBinding</a>.
     * Utiliza o método {@link #adicionaTableBinding}
     * @param panelBinding panelBinding onde o atributo controlBindings será associado
     * @param nomeBindingTabela nome da tabela
     * @param colunas colunas que serão exibidas na tabela
     * @param iterName nome do iterator
     * @return tableBinding 
     */
    public static JUTableBinding adicionaTableBinding(BindingContext bindingContext, 
                                 JUPanelBinding panelBinding,
                                 String nomeBindingTabela,
                                 String[] colunas,
                                 String iterName){
        return adicionaTableBinding(bindingContext, panelBinding, nomeBindingTabela, colunas, iterName, null);
    }
    
    /**
     * Cria uma <a href="javascript:parent.classcontent('oracle.jbo.uicli.binding.JUTableBinding')" title="" target="il7nd_classFrame">JUTableBinding</a>.
     * @param colunas colunas que serão exibidas na tabela
     * @param iterName nome do iterator
     * @param tableControlNames conjunto que recebe o nome do controle criado, se informado
     * @return <a href="javascript:parent.classcontent('oracle.jbo.uicli.binding.JUTableBinding')" title="" target="il7nd_classFrame">JUTableBinding</a> 
     */
    public static JUTableBinding adicionaTableBinding(BindingContext bindingContext, 
                                 JUPanelBinding panelBinding,
                                 String nomeBindingTabela,
                                 String[] colunas,
                                 String iterName,
                                 Set tableControlNames){
        
        JUTableDef tableDef = createTableDef(nomeBindingTabela, colunas, iterName);        
        // The control binding is created against panelBinding; the cast below holds only because
        // the definition has the DCTable subtype.
        DCControlBinding dcControl = tableDef.createControlBinding(panelBinding);
        String name = dcControl.getName();
        if (tableControlNames != null) {
            tableControlNames.add(name);
        }
        return (JUTableBinding) dcControl;        
    }
    
    /**
     * Retorna o nome IDEF do Iterator a partir do nome do modelBinding,
     * acrescentando 'IteratorDef' e trocando '-' por '_'
     * @param nome model binding name
     * @return nomeDef
     */
    public static String criaNomeIteratorDef(String nome){
        // For "page-def" the result is "page_defIteratorDef"; every hyphen is replaced, not just
        // the first.
        String nomeDef = (nome + "IteratorDef").replace('-','_');
        return nomeDef;
    }
    
    /**
     * Retorna o nome IDEF da tabela a partir do nome do modelBinding,
     * acrescentando 'TableDef' e trocando '-' por '_'
     * @param nome modelBinding name
     * @return nomeDef
     */
    public static String criaNomeTableDef(String nome){
        // For "page-def" the result is "page_defTableDef".
        String nomeDef = (nome + "TableDef").replace('-','_');
        return nomeDef;        
    }
}
