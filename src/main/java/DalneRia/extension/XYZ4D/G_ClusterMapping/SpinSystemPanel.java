/*
 * Shows one spin system of a cluster card: a combo box of the card's spin system IDs, the HNCA
 * peak and amino acid labels, and a three-column list of the spin system's member NOE peaks.
 * setCard stores the card and slot index, then update rebuilds every widget from the core's
 * SpinSystems. In slots 1 and 2 a combo box choice is written back to the card and rescored. In
 * slots 3 and 4 the choice is only kept locally. The list and the Highlight All button mark peaks
 * in the core's noe1 or noe2 spectrum view, picked by slot.
 */
package DalneRia.extension.XYZ4D.G_ClusterMapping;

import DalneRia.dataBase.DataSet;
import DalneRia.dataBase.Peak;
import DalneRia.extension.XYZ4D.A_OverAll.XYZ4DSpinSystem;
import DalneRia.spectrumInterface.SpectrumView;
import DalneRia.spectrumInterface.icon.Icons;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.ralvolin.utli.ZYMultiColumnList;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class SpinSystemPanel  extends JPanel {
    
    /**
     * Held as Object and cast by getClusterMappingPanel; with the no-argument constructor it stays
     * null until setClusterMappingPanel is called, which must happen before getCore or any event
     * handler runs.
     */
    Object ClusterMappingPanel = null;
    ClusterCard clusterCard = null;
    XYZ4DSpinSystem SpinSystem = null;
    /**
     * Slot 1 to 4: 1 and 4 are titled (i-1), 2 and 3 ( i ); 1 and 2 edit the card and use noe1, 3
     * and 4 only browse and use noe2.
     */
    int spinsystemidx = 1;
    /**
     * Set while update refills idCB, so idCB_actionPerformed ignores the action events fired by
     * removeAllItems, addItem and setSelectedIndex.
     */
    boolean updating = false;
    /**
     * Peak IDs in the same order as the noeList rows, so a row index maps straight to a peak ID;
     * null when no spin system is shown.
     */
    ArrayList<Integer> noe_list = null;
    /**
     * Spin system ID shown by slots 3 and 4, -1 for none.
     */
    int selectedSS = -1;
    BorderLayout borderLayout1 = new BorderLayout();
    TitledBorder titledBorder1 = new TitledBorder("Spin System (i-1)");
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    ZYMultiColumnList noeList = new ZYMultiColumnList();
    TitledBorder titledBorder2 = new TitledBorder("NOE Peaks");
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JLabel aaB = new JLabel();
    JLabel aaL = new JLabel();
    JLabel hncaL = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JComboBox idCB = new JComboBox();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    JButton highlightB = new JButton();

    public SpinSystemPanel(ClusterMappingPanel2_2 cmp) {
        this.ClusterMappingPanel=cmp;
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public SpinSystemPanel() {
        try {
            jbInit();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        Icon icon = Icons.getIcon(44);
        setLayout(borderLayout1);
        setBorder(titledBorder1);
        jPanel1.setLayout(borderLayout2);
        jPanel3.setLayout(gridLayout1);
        gridLayout1.setColumns(3);
        jLabel1.setText("  ID");
        jLabel2.setText("C.Lvl");
        jLabel3.setText("CAnoe");
        jPanel1.setBorder(titledBorder2);
        jPanel2.setLayout(verticalFlowLayout1);
        aaB.setToolTipText("View Detials");
        aaB.setIcon(icon);
        aaB.addMouseListener(new SpinSystemPanel_aaB_mouseAdapter(this));
        aaB.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        aaL.setToolTipText("");
        aaL.setHorizontalAlignment(SwingConstants.CENTER);
        aaL.setText("None");
        hncaL.setHorizontalAlignment(SwingConstants.CENTER);
        hncaL.setText("123");
        jLabel7.setText("HNCA Peak : ");
        jLabel8.setText("Amino Acid : ");
        jLabel9.setText("Spin System ID :  ");
        jPanel4.setLayout(borderLayout3);
        jPanel5.setLayout(borderLayout4);
        jPanel6.setLayout(borderLayout5);
        idCB.addActionListener(new SpinSystemPanel_idCB_actionAdapter(this)); 
        noeList.addMouseListener(new SpinSystemPanel_noeList_mouseAdapter(this));
        highlightB.setText("Highlight All");
        highlightB.addActionListener(new SpinSystemPanel_highlightB_actionAdapter(this));
        // jPanel2 at the top stacks the ID, HNCA and amino acid rows; jPanel1 holds the column
        // headers, the scrolling NOE list and the Highlight All button.
        add(jPanel1, BorderLayout.CENTER);        
        add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(jPanel6);
        jPanel2.add(jPanel5);
        jPanel2.add(jPanel4);
        jPanel3.add(jLabel1);
        jPanel3.add(jLabel3);
        jPanel3.add(jLabel2);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(noeList);
        jPanel4.add(jLabel8, BorderLayout.WEST);
        jPanel4.add(aaL, BorderLayout.CENTER);
        jPanel4.add(aaB, BorderLayout.EAST);
        jPanel5.add(jLabel7, BorderLayout.WEST);
        jPanel5.add(hncaL, BorderLayout.CENTER);
        jPanel6.add(idCB, BorderLayout.CENTER);
        jPanel6.add(jLabel9, BorderLayout.WEST);
        jPanel1.add(jPanel3, BorderLayout.NORTH);
        jPanel1.add(highlightB, BorderLayout.SOUTH);
    }

    public ClusterMappingCore getCore(){
        return this.getClusterMappingPanel().getCore();
    }
    
    public void setClusterMappingPanel(ClusterMappingPanel2_2 cmp){
        this.ClusterMappingPanel=cmp;
    }
    
    public ClusterMappingPanel2_2 getClusterMappingPanel(){
        return (ClusterMappingPanel2_2)this.ClusterMappingPanel;
    }
    
    /**
     * Slots 1 and 3 start from the card's first spin system, 2 and 4 from the second; a null card
     * leaves selectedSS at -1.
     */
    public void setCard(ClusterCard card,int ss_index){
        this.clusterCard=card;
        this.spinsystemidx=ss_index;
        this.selectedSS=-1;
        if(card!=null){
            if(spinsystemidx==1||spinsystemidx==3)
                this.selectedSS=card.getFirstSpinSystem();
            else if(spinsystemidx==2||spinsystemidx==4)
                this.selectedSS=card.getSecondSpinSystem();
        }
        this.update();
    }
    
    /**
     * Resets every widget to placeholders first, so a null card or a spin system that is not found
     * leaves an empty panel.
     */
    public void update(){
        this.updating=true;
        ClusterCard card=this.clusterCard;
        if(spinsystemidx==1||spinsystemidx==4){
            this.titledBorder1.setTitle("Spin System (i-1)");
        }
        else if(spinsystemidx==2||spinsystemidx==3){
            this.titledBorder1.setTitle("Spin System ( i )");
        }        
        this.idCB.removeAllItems();
        idCB.addItem("None");
        this.hncaL.setText("---");
        this.aaL.setText("---");
        this.noeList.setListData(new String[0]);
        this.noeList.setColumnCount(0);
        noe_list=null;
        if(card==null)return;
        int ssid=-1;
        // Slots 1 and 2 read the ID live from the card; slots 3 and 4 use selectedSS.
        if(spinsystemidx==1)
            ssid=card.getFirstSpinSystem();
        else if(spinsystemidx==2)
            ssid=card.getSecondSpinSystem();
        else if(spinsystemidx==3||spinsystemidx==4) {
            ssid=this.selectedSS;
        }
        // Combo index is the list position plus one, because index 0 is "None"; for IDs [7, 12]
        // and ssid 12 the index is 2, and an ssid not in the list leaves "None" selected.
        int idcbidx=0;
        for(int i=0;i<card.getSpinSystemIDs().size();i++){
            int n=card.getSpinSystemIDs().get(i);
            this.idCB.addItem(n);
            if(n==ssid)
                idcbidx=i+1;
        }
        this.idCB.setSelectedIndex(idcbidx);
        XYZ4DSpinSystem ss = this.getCore().SpinSystems.get(ssid);        
        SpinSystem=ss;
        // No spin system for ssid: labels stay "---" and the list stays empty.
        if(ss == null){
            updating=false;
            return;
        }
        this.hncaL.setText(ss.getCApeakID()+"");
        this.aaL.setText(ss.getAminoAcidType());
        ArrayList<Integer> noes=ss.getMemberPeakIDs();
        // Rows ascend by peak ID, and noe_list keeps this same list, so row i is noes.get(i).
        Collections.sort(noes);
        noe_list=noes;
        String[][] peaks=new String[noes.size()][3];
        for (int i=0;i<noes.size();i++){
            int peakid=noes.get(i);
            String ifcanoe=" ";
            // The second column, under the CAnoe header, marks with "*" the peak equal to the
            // start peak ID.
            if(peakid==ss.getStartPeakID())ifcanoe="*";
            peaks[i][0]=peakid+"";
            peaks[i][1]=ifcanoe;
            peaks[i][2]=ss.getConfirmLevel(peakid)+"";
        }
        noeList.setListData(peaks);
        noeList.setColumnCount(3);
        updating=false;
    }

    
    /**
     * Only a left click with a spin system shown opens the amino acid popup, placed at the click
     * point on aaB.
     */
    public void aaB_mouseClicked(MouseEvent e) {
        if(SpinSystem==null)return;
        if(e.getButton()==MouseEvent.BUTTON1){
            this.getClusterMappingPanel().showAminoAcidPopupMenu(aaB, e.getX(), e.getY(), SpinSystem);
        }
    }

    public void idCB_actionPerformed(ActionEvent e) {
        if(updating)return;
        int ssid=-1;
        // Index 0 ("None") gives ssid -1; index k > 0 gives getSpinSystemIDs().get(k-1), mirroring
        // the offset used in update.
        if(idCB.getSelectedIndex() > 0)
            ssid=this.clusterCard.getSpinSystemIDs().get(idCB.getSelectedIndex()-1);
        // One-letter code defaults to "X" when no spin system is found for ssid.
        String aa="X";
        XYZ4DSpinSystem ss=this.getCore().SpinSystems.get(ssid);
        if(ss!=null) aa=ss.getAminoAcidType1L();
        if(spinsystemidx==1||spinsystemidx==2){
            if(spinsystemidx==1)
                clusterCard.setFirstSpinSystem(ssid,aa);
            else if(spinsystemidx==2)
                clusterCard.setSecondSpinSystem(ssid,aa);
            // For status 2, calc_energy is rerun on each sequence slot whose card is this same
            // object; otherwise only the card's scores are recomputed.
            if(clusterCard.getStatus()==2){
                for(int i=0;i<this.getCore().SequenceSlots.size();i++){
                    if(getCore().SequenceSlots.get(i).getClusterCard()==this.clusterCard)
                        getCore().calc_energy(getCore().SequenceSlots.get(i));
                }
            }
            else
                getCore().calc_scores(clusterCard);
            // Enables saving and repaints the mapping panel so the changed assignment shows.
            this.getClusterMappingPanel().saveB.setEnabled(true);
            this.getClusterMappingPanel().getMappingPanel().updateBackground();
            this.getClusterMappingPanel().getMappingPanel().repaint();
        }
        else if(spinsystemidx==3||spinsystemidx==4){
            // Slots 3 and 4 leave the card untouched; update reads selectedSS back.
            this.selectedSS=ssid;
        }
        // Redraws from the new selection; the updating flag keeps update's own combo changes from
        // re-entering this handler.
        this.update();
    }

    /**
     * Copies the list selection into the NOE spectrum, but only when the view's dataset is named
     * "XYZ4D_4DNOE". All selection and highlighting is cleared first, so the view shows only the
     * rows selected now.
     */
    public void noeList_mouseReleased(MouseEvent e) {
        SpectrumView noe=null;
        if(spinsystemidx==1||spinsystemidx==2)
            noe=this.getCore().noe1;
        else if(spinsystemidx==3||spinsystemidx==4){
            noe=this.getCore().noe2;
        }
        if(noe==null)return;
        DataSet noeds=noe.getSpectrumparameters().getDataset();
        if(noeds==null)return;
        if(!noeds.getName().equals("XYZ4D_4DNOE"))return;
        noeds.deselectAll();
        noeds.dehighlightAll();
        int[] selpeaks=noeList.getSelectedIndices();
        if(selpeaks.length==0){
            // Redraws even when nothing is selected so the cleared marks disappear.
            noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
            return;
        }
        for(int i=selpeaks.length-1;i>=0;i--){
            // Row indices map to peak IDs through noe_list, which update built in row order.
            int id=noe_list.get(selpeaks[i]);
            Peak p=noeds.getPeak(id);
            p.setHighlighted(true);
            p.setSelected(true);
        }
        noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
    }

    /**
     * Same view and dataset checks as the list handler, but only highlights are cleared (selection
     * is kept), and then every member peak is highlighted.
     */
    public void highlightB_actionPerformed(ActionEvent e) {
        SpectrumView noe=null;
        if(spinsystemidx==1||spinsystemidx==2)
            noe=this.getCore().noe1;
        else if(spinsystemidx==3||spinsystemidx==4){
            noe=this.getCore().noe2;
        }
        if(noe==null)return;
        DataSet noeds=noe.getSpectrumparameters().getDataset();
        if(noeds==null)return;
        if(!noeds.getName().equals("XYZ4D_4DNOE"))return;
        noeds.dehighlightAll();
        // With no spin system or no member peaks, only the cleared highlights are redrawn.
        if(noe_list==null||noe_list.size()==0){
            noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
            return;
        }
        for(int i=0;i<noe_list.size();i++){
            int id=noe_list.get(i);
            Peak p=noeds.getPeak(id);
            p.setHighlighted(true);
        }
        noe.getSpectrumcontrolpanel().getViewSpectrumPanel().refreshMark();
    }
    
}
