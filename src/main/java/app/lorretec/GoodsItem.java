/*
 * Wraps one row for a multi-type list adapter. itemType picks the layout through getItemType, and
 * at most one of two payloads, personal goods or free goods, carries the row's data.
 */
package app.lorretec;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solravo.app.model.home.FreeGoodsInfo;
import com.solravo.app.model.home.PersonalGoodsInfo;

/**
 * recyclerView adapter 的item 实体
 */
public class GoodsItem implements MultiItemEntity {
    public final static int TYPE_FREE_GOODS = 1;
    public final static int TYPE_PERSONAL_GOODS = 2;
    /**
     * The one-argument constructor leaves both payloads null, as for a TYPE_HEADER row.
     */
    public final static int TYPE_HEADER=3;
    public int itemType;
    public PersonalGoodsInfo personalGoods;
    public FreeGoodsInfo freeGoods;
    
    public GoodsItem(int itemType) {
        this.itemType = itemType;
    }
    
    public PersonalGoodsInfo getPersonalGoods() {
        return personalGoods;
    }
    
    @Override
    public int getItemType() {
        return itemType;
    }
    
    public FreeGoodsInfo getFreeGoods() {
        return freeGoods;
    }
    
    public void setPersonalGoods( PersonalGoodsInfo personalGoods ) {
        this.personalGoods = personalGoods;
    }
    
    public GoodsItem( int itemType, PersonalGoodsInfo personalGoods ) {
        this.itemType = itemType;
        this.personalGoods = personalGoods;
    }
    
    public void setFreeGoods( FreeGoodsInfo freeGoods ) {
        this.freeGoods = freeGoods;
    }
    
    /**
     * The constructors take any itemType with either payload, so the caller must pair the type
     * constant with the matching data.
     */
    public GoodsItem( int itemType, FreeGoodsInfo freeGoods ) {
        this.itemType = itemType;
        this.freeGoods = freeGoods;
    }
}
